package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class TaxiRequestToInputListener implements DialogInterface.OnClickListener {
	private TaxiRequestView requestView;
	private EditText input;
	
	TaxiRequestToInputListener (TaxiRequestView view, EditText input) {
		requestView = view;
		this.input = input;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,  int which){
		// Trimmed, so surrounding spaces never reach toLocation; an all-space entry becomes
		// empty. updateTask is then queued on this thread's looper.
		requestView.toLocation = input.getText().toString().trim();	
		requestView.handler = new Handler();
		requestView.handler.post(requestView.updateTask);
	}
        
}
