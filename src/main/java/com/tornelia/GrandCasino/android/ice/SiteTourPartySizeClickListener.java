/*
 * Forwards a tap on the party size box to SiteTourRequest.showPartySizeDialog for the request
 * given at construction.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class SiteTourPartySizeClickListener implements View.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourPartySizeClickListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(View view) {
		SiteTourRequest.showPartySizeDialog(request);
	} 
}
