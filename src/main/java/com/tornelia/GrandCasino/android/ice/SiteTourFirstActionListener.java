package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourFirstActionListener implements View.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourFirstActionListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(View view) {
		// Delegates the click to the static showItemsDialog, the tour (time) list of the tour screen.
		SiteTourRequest.showItemsDialog(st);
	} 
}
