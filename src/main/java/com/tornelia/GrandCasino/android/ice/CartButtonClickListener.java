/*
 * Opens the dining upsell screen when the cart button is tapped, passing the menu activity's
 * language ID and its current cart object as intent extras.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class CartButtonClickListener implements View.OnClickListener {
	private DiningStoreItemByMenu menu = null;
	
	CartButtonClickListener(DiningStoreItemByMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(menu, DiningStoreUpsellScreen.class);
		intent.putExtra("Language", menu.languageId);
		intent.putExtra("DiningCartData", menu.cart);
		menu.startActivity(intent);				
	}
}
