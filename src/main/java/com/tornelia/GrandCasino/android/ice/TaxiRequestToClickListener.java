/*
 * Asks the taxi request view to show its to-location dialog on each click and holds no state
 * besides that view.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class TaxiRequestToClickListener implements View.OnClickListener {
	private TaxiRequestView requestView;
	
	TaxiRequestToClickListener (TaxiRequestView view) {
		requestView = view;
	}
	
	@Override
	public final void onClick(View view) {
		requestView.showToDialog();
	}
	
}
