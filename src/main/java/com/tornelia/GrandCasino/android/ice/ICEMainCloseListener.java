/*
 * Dialog button handler that cancels the dialog and then finishes the ICEMain activity it was
 * built with.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class ICEMainCloseListener implements DialogInterface.OnClickListener {
	private ICEMain main;

	ICEMainCloseListener(ICEMain m) {
		main = m;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        main.finish();
    }
}
