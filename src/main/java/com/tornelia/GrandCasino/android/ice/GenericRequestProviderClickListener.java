package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * An {@code OnClickListener} for text message checkboxes.
 *
 */
final class GenericRequestProviderClickListener implements View.OnClickListener {
	private GenericRequestView requestView;

	/**
	 * The {@code GenericRequestProviderClickListener} constructor.
	 * 
	 * @param view the calling {@code GenericRequestView}.
	 */
	GenericRequestProviderClickListener(GenericRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// The provider picker opens only when this click leaves the SMS box checked. Unchecking it
		// does nothing here.
		if (requestView.smsCheckBox.isChecked()) {
			requestView.showProviderDialog();
		}
	}
}
