/*
 * Closes the checkout's cart dialog on click and changes nothing else on the checkout.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutCartDialogDismissListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutCartDialogDismissListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		checkout.cartDialog.dismiss();
	}
}
