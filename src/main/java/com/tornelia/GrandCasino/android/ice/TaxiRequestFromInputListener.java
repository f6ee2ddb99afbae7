package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class TaxiRequestFromInputListener implements DialogInterface.OnClickListener {
	private TaxiRequestView requestView;
	private EditText input;

	TaxiRequestFromInputListener (TaxiRequestView view, EditText input) {
		requestView = view;
		this.input = input;
	}

	@Override
	public final void onClick(DialogInterface dialog,  int which){
		// Trimmed input becomes fromLocation, so an all-space entry is empty; updateTask is then
		// queued on this thread's looper.
		requestView.fromLocation = input.getText().toString().trim();	
		requestView.handler = new Handler();
		requestView.handler.post(requestView.updateTask);
	}
}
