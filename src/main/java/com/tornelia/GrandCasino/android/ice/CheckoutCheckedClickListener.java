package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutCheckedClickListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutCheckedClickListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		// Only a checked SMS box opens the provider picker; unchecking does nothing here.
		if(checkout.smsCheckBox.isChecked()){		
		checkout.showProviderDialog();
		}
	} 
}
