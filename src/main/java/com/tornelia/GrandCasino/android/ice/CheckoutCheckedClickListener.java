package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class CheckoutCheckedClickListener implements View.OnClickListener {
	private DiningStoreCheckout codi;
	
	CheckoutCheckedClickListener (DiningStoreCheckout diningstorecheckout) {
		codi = diningstorecheckout;
	}
	
	@Override
	public final void onClick(View view) {
		// Only a checked phone box reveals the phone fields; unchecking does nothing here.
		if(codi.phoneCheckBox.isChecked()){		
		codi.showPhoneFields();
		}
	} 
}
