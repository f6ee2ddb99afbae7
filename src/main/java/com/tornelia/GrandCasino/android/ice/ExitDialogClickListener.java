/*
 * Dialog button handler that cancels the dialog and then finishes the main activity, whichever
 * button was pressed.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private ICEMain mainActivity = null;

	ExitDialogClickListener(ICEMain mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		mainActivity.finish();
	}
}
