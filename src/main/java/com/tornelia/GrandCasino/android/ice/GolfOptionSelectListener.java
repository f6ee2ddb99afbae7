package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class GolfOptionSelectListener implements DialogInterface.OnClickListener {
	private GolfRequestView golfView = null;
	
	GolfOptionSelectListener(GolfRequestView golfView) {
		this.golfView = golfView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		golfView.courseIndex = which;
		golfView.selectedCourse = golfView.courseNames[golfView.courseIndex];
		// Posting defers the course text update until this dialog has been cancelled.
		new Handler().post(golfView.courseTextTask);
		dialog.cancel();
	}
}
