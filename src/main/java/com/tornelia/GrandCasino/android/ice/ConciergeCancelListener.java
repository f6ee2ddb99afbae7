package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class ConciergeCancelListener implements
		DialogInterface.OnClickListener {
	private ConciergeRequestView view;

	ConciergeCancelListener(ConciergeRequestView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}
}
