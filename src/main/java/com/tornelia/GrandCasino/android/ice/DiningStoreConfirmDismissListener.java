package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreConfirmDismissListener implements View.OnClickListener {
	private DiningStoreConfirmScreen cs;
	
	DiningStoreConfirmDismissListener (DiningStoreConfirmScreen confirmscreen) {
		cs = confirmscreen;
	}
	
	@Override
	public final void onClick(View view) {
		// Closes the confirm dialog only; the order and cart are untouched.
		cs.confirmDialog.dismiss();
	}
}
