/*
 * On a dialog button press, cancels that dialog and then finishes the list activity, closing that
 * screen.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class ICEListCancelListener implements DialogInterface.OnClickListener {
	private ICEListViewActivity activity;
	
	ICEListCancelListener (ICEListViewActivity listActivity) {
		activity = listActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,  int which){
		dialog.cancel();
		activity.finish();
	}
}
