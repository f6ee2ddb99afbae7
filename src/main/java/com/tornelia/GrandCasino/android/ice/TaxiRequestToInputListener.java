package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class TaxiRequestToInputListener implements DialogInterface.OnClickListener {
	private TaxiRequestView rv;
	private EditText input;
	
	TaxiRequestToInputListener (TaxiRequestView taxirequestview, EditText edittext) {
		rv = taxirequestview;
		input = edittext;
	}
	
	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Trimmed, so surrounding spaces never reach toLocation; an all-space entry becomes
		// empty. updateTask is then queued on this thread's looper.
		rv.toLocation = input.getText().toString().trim();	
		rv.handler = new Handler();
		rv.handler.post(rv.updateTask);
	}
        
}
