package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class TaxiRequestDialogCancelListener implements DialogInterface.OnClickListener {
	private TaxiRequestView rv;

	TaxiRequestDialogCancelListener (TaxiRequestView taxirequestview) {
		rv = taxirequestview;
	}

	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Cancels only the dialog; the stored taxi view is not used.
		dialogi.cancel();
	}
}
