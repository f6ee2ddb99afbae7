package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * Closes the cart dialog only; the checkout screen and other dialogs stay.
 */
final class CheckoutMainDialogDismissListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutMainDialogDismissListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		checkout.cartDialog.dismiss();
	}
}
