/*
 * Enables or disables the phone number entry of a GenericRequestView to match its text-message
 * checkbox, and greys the related labels while it is disabled.
 */
package com.tornelia.GrandCasino.android.ice;

import android.graphics.Color;
import android.view.View;

/**
 * An {@code OnClickListener} for text message checkbox.
 *
 */
final class GenericRequestToggleListener implements View.OnClickListener {
	private GenericRequestView requestView;

	/**
	 * The {@code GenericRequestToggleListener} constructor.
	 * 
	 * @param view the calling {@code GenericRequestView}.
	 */
	GenericRequestToggleListener(GenericRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// When unchecked, all three focus and click flags are cleared so the phone box can be
		// reached neither by touch nor by key focus; the else branch sets the same three back, so
		// both branches must stay in step.
		if (!requestView.smsCheckBox.isChecked()) {
			requestView.smsNumberLabel.setTextColor(Color.GRAY);
			requestView.smsProviderLabel.setTextColor(Color.GRAY);
			requestView.phoneBox.setFocusable(false);
			requestView.phoneBox.setClickable(false);
			requestView.phoneBox.setFocusableInTouchMode(false);
		} else {
			requestView.smsNumberLabel.setTextColor(Color.BLACK);
			requestView.smsProviderLabel.setTextColor(Color.BLACK);
			requestView.phoneBox.setFocusable(true);
			requestView.phoneBox.setClickable(true);
			requestView.phoneBox.setFocusableInTouchMode(true);
		}
	}
}
