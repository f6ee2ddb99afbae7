/*
 * Dismisses the confirm screen's dialog on click and leaves the order, the cart and the screen
 * itself as they are.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreConfirmDismissListener implements View.OnClickListener {
	private DiningStoreConfirmScreen screen;
	
	DiningStoreConfirmDismissListener (DiningStoreConfirmScreen confirmScreen) {
		screen = confirmScreen;
	}
	
	@Override
	public final void onClick(View view) {
		screen.confirmDialog.dismiss();
	}
}
