/*
 * Forwards a click to the checkout's onSubmitClicked and keeps no state besides the checkout.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutActionClickListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
CheckoutActionClickListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		checkout.onSubmitClicked();
	}
}
