package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourSecondActionListener implements View.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourSecondActionListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(View view) {
		// Delegates the click to the static showTimeDialog, the gift list of the tour screen.
		SiteTourRequest.showTimeDialog(st);
	} 
}
