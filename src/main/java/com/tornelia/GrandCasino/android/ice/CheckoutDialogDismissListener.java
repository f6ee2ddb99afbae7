/*
 * Closes the checkout's no-items dialog on click; that dialog must already exist on the checkout.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutDialogDismissListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutDialogDismissListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		checkout.noItemsDialog.dismiss();
	}
}
