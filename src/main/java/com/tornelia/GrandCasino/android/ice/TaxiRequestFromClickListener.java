package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class TaxiRequestFromClickListener implements View.OnClickListener {
private TaxiRequestView rv;
	
	TaxiRequestFromClickListener (TaxiRequestView taxirequestview) {
		rv = taxirequestview;
	}
	
	@Override
	public final void onClick(View view) {
		// The click only opens the from dialog through showFromDialog; nothing is submitted here.
		rv.showFromDialog();
	}
	
}
