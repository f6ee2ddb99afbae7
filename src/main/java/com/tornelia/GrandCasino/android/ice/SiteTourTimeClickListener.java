package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourTimeClickListener implements View.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourTimeClickListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(View view) {
		// Delegates the click to the static showItemsDialog, the tour (time) list of the tour screen.
		SiteTourRequest.showItemsDialog(request);
	} 
}
