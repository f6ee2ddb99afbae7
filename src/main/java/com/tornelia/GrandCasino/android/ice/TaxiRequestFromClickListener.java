/*
 * Asks the taxi request view to show its from-location dialog on each click and holds no other
 * state.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class TaxiRequestFromClickListener implements View.OnClickListener {
private TaxiRequestView requestView;
	
	TaxiRequestFromClickListener (TaxiRequestView view) {
		requestView = view;
	}
	
	@Override
	public final void onClick(View view) {
		requestView.showFromDialog();
	}
	
}
