package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutCheckedClickListener implements View.OnClickListener {
	private DiningStoreCheckout codi;
	
	CheckoutCheckedClickListener (DiningStoreCheckout diningstorecheckout) {
		codi = diningstorecheckout;
	}
	
	@Override
	public final void onClick(View view) {
		// Only a checked SMS box opens the provider picker; unchecking does nothing here.
		if(codi.smsCheckBox.isChecked()){		
		codi.showProviderDialog();
		}
	} 
}
