package com.tornelia.GrandCasino.android.ice;

final class GolfCourseTextRunnable implements Runnable {
	private GolfRequestView golfView = null;
	
	GolfCourseTextRunnable(GolfRequestView golfView) {
		this.golfView = golfView;
	}
	
	@Override
	public final void run() {
		// selectedCourse holds the course name chosen in the course dialog.
		golfView.courseTypeBox.setText(golfView.selectedCourse);
		golfView.courseTypeBox.postInvalidate();
	}
}
