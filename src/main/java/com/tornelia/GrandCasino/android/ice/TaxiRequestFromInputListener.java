package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class TaxiRequestFromInputListener implements DialogInterface.OnClickListener {
	private TaxiRequestView rv;
	private EditText input;

	TaxiRequestFromInputListener (TaxiRequestView taxirequestview, EditText edittext) {
		rv = taxirequestview;
		input = edittext;
	}

	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Trimmed input becomes fromLocation, so an all-space entry is empty; updateTask is then
		// queued on this thread's looper.
		rv.fromLocation = input.getText().toString().trim();	
		rv.handler = new Handler();
		rv.handler.post(rv.updateTask);
	}
}
