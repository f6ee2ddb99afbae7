/*
 * On the OK button, dismisses the AlertDialog stored at construction, not the DialogInterface
 * passed in, and then finishes the option-set screen.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class OptionSetDialogOkListener implements DialogInterface.OnClickListener {
	private AlertDialog dialog;
	
	private DiningStoreMenusOptionSets sets;
	
	OptionSetDialogOkListener (DiningStoreMenusOptionSets sets, AlertDialog dialog) {
		this.sets = sets;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface,  int which){
		dialog.dismiss();
		sets.finish();
	}
}
