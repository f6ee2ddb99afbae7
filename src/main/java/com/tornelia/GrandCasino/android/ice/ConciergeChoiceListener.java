package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class ConciergeChoiceListener implements
		DialogInterface.OnClickListener {
	private ConciergeRequestView view;

	ConciergeChoiceListener(ConciergeRequestView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		this.view.selectedRequestType = item;
		this.view.updateHandler = new Handler();
		this.view.updateHandler.post(this.view.postTask);
		dialog.cancel();
	}
}
