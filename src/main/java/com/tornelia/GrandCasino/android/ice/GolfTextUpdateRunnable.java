package com.tornelia.GrandCasino.android.ice;

final class GolfTextUpdateRunnable implements Runnable {
	private GolfRequestView golfView = null;
	
	GolfTextUpdateRunnable(GolfRequestView golfView) {
		this.golfView = golfView;
	}
	
	@Override
	public final void run() {
		// selectedGolfers holds the player option text chosen in the player dialog.
		golfView.golfersBox.setText(golfView.selectedGolfers);
		golfView.golfersBox.postInvalidate();
	}
}
