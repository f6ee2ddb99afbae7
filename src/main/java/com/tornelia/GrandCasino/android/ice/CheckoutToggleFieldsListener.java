/*
 * Greys out or restores the SMS number fields to match the SMS check box each time it is clicked.
 */
package com.tornelia.GrandCasino.android.ice;

import android.graphics.Color;
import android.view.View;

final class CheckoutToggleFieldsListener implements View.OnClickListener {
	private DiningStoreCheckout checkout;
	
	CheckoutToggleFieldsListener (DiningStoreCheckout checkout) {
		this.checkout = checkout;
	}
	
	@Override
	public final void onClick(View view) {
		// Reads the box state after the click, so an unchecked box blocks taps, focus and touch
		// focus on the phone box together.
		if(!checkout.smsCheckBox.isChecked()){		
		     checkout.smsNumberLabel.setTextColor(Color.GRAY);
		     checkout.smsProviderLabel.setTextColor(Color.GRAY);
			 checkout.phoneBox.setFocusable(false);
			 checkout.phoneBox.setClickable(false);
			 checkout.phoneBox.setFocusableInTouchMode(false);
		} else {
		 	 checkout.smsNumberLabel.setTextColor(Color.BLACK);
			 checkout.smsProviderLabel.setTextColor(Color.BLACK);
			 checkout.phoneBox.setFocusable(true);
			 checkout.phoneBox.setClickable(true);
			 checkout.phoneBox.setFocusableInTouchMode(true);
		}
	} 
}
