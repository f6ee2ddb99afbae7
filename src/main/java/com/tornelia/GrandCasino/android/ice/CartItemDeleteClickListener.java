/*
 * Opens the checkout's cart dialog for one cart entry, holding the checkout, map and entry that
 * the dialog's OK handler reads.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

final class CartItemDeleteClickListener implements View.OnClickListener {
	final DiningStoreCheckout checkout;
	final HashMap map;
	final Map.Entry entry;

	CartItemDeleteClickListener(DiningStoreCheckout checkout, HashMap map, Map.Entry entry) { 
		this.checkout = checkout;
		this.map = map;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		checkout.cartDialog.show();
		// Set again on every tap, so the OK text acts through the CartItemRemoveListener built for
		// the row tapped last.
		checkout.cartDialog.findViewById(R.id.tv_AlertOkTitleText).setOnClickListener(new CartItemRemoveListener(this));
	}
}
