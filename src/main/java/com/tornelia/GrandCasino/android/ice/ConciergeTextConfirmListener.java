package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class ConciergeTextConfirmListener implements
		DialogInterface.OnClickListener {
	private ConciergeRequestView view;
	private EditText input;

	ConciergeTextConfirmListener(ConciergeRequestView theView, EditText text) {
		this.view = theView;
		this.input = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.view.notesText = input.getText().toString().trim();
		this.view.updateHandler = new Handler();
		this.view.updateHandler.post(this.view.postTask);
	}
}
