/*
 * Dismisses the checkout's store dialog on click and leaves the checkout's other dialogs and
 * fields untouched.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutStoreDialogDismissListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutStoreDialogDismissListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		checkout.storeDialog.dismiss();
	}
}
