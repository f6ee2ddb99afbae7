package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreConfirmClickListener implements View.OnClickListener {
	private DiningStoreConfirmScreen cs;
	
	DiningStoreConfirmClickListener (DiningStoreConfirmScreen confirmscreen) {
		cs = confirmscreen;
	}
	
	@Override
	public final void onClick(View view) {
		// The order is prepared and its time refreshed before submit; cart and totals reset only
		// when submit returns true.
		DiningStoreConfirmScreen.prepareOrder(cs);
		cs.refreshOrderTime();
		if( cs.submit()){
		DiningStoreItemByMenu.cartItems.clear();
		DiningStoreMenusWithOptions.cartTotalPrice = 0.0D;
		DiningStoreMenusWithOptions.cartItemCount = 0;
		DiningStoreItemByMenu.cartItems.clear();
		cs.finish();
		}
	}
}
