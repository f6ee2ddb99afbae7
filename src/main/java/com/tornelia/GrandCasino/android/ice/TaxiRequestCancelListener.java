/*
 * Cancels the dialog whose button was pressed and leaves the taxi request view and its entered
 * locations as they were.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class TaxiRequestCancelListener implements DialogInterface.OnClickListener {
	private TaxiRequestView requestView;

	TaxiRequestCancelListener (TaxiRequestView view) {
		requestView = view;
	}

	@Override
	public final void onClick(DialogInterface dialog,  int which){
		dialog.cancel();
	}
}
