package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourThirdActionListener implements View.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourThirdActionListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(View view) {
		// Delegates the click to the static showPartySizeDialog on the tour screen.
		SiteTourRequest.showPartySizeDialog(st);
	} 
}
