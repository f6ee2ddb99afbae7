package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * A generic action listener for the {@code GenericRequestView}.
 *
 */
final class GenericRequestActionListener implements View.OnClickListener {
	private GenericRequestView requestView;

	/**
	 * The {@code GenericRequestActionListener} constructor.
	 * 
	 * @param view the {@code GenericRequestView} listening for events.
	 */
	GenericRequestActionListener(GenericRequestView view) {
		requestView = view;
	}

	@Override
	public final void onClick(View v) {
		// All submit handling lives in the view's onSubmitClicked; this listener holds no state of
		// its own.
		requestView.onSubmitClicked();
	}
}
