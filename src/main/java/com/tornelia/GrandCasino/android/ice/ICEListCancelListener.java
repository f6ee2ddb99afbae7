package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class ICEListCancelListener implements DialogInterface.OnClickListener {
	private ICEListViewActivity activity;
	
	ICEListCancelListener (ICEListViewActivity iceguestviewactivity) {
		activity = iceguestviewactivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Cancelling the dialog also finishes the list activity, so the user leaves that screen.
		dialogi.cancel();
		activity.finish();
	}
}
