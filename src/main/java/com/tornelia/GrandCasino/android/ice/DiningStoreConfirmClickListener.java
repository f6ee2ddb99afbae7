/*
 * Submits a dining order from the confirm screen and resets the shared cart state after a
 * successful submit.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreConfirmClickListener implements View.OnClickListener {
	private DiningStoreConfirmScreen screen;
	
	DiningStoreConfirmClickListener (DiningStoreConfirmScreen confirmScreen) {
		screen = confirmScreen;
	}
	
	@Override
	public final void onClick(View view) {
		DiningStoreConfirmScreen.prepareOrder(screen);
		screen.refreshOrderTime();
		// A false result leaves the cart, its total, its count and the screen unchanged.
		if( screen.submit()){
		DiningStoreItemByMenu.cartItems.clear();
		DiningStoreMenusWithOptions.cartTotalPrice = 0.0D;
		DiningStoreMenusWithOptions.cartItemCount = 0;
		DiningStoreItemByMenu.cartItems.clear();
		screen.finish();
		}
	}
}
