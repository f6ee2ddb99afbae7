package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourGiftClickListener implements View.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourGiftClickListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(View view) {
		// Delegates the click to the static showGiftDialog, the gift list of the tour screen.
		SiteTourRequest.showGiftDialog(request);
	} 
}
