package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * An {@code OnClickListener} for snooze button.
 *
 */
final class WakeUpClickListener implements View.OnClickListener {
	private WakeUpRequestView requestView;

	/**
	 * The {@code WakeUpClickListener} constructor.
	 * 
	 * @param view the calling {@code WakeUpRequestView}.
	 */
	WakeUpClickListener(WakeUpRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// All snooze handling stays in the view; this listener only forwards the button press.
		requestView.showSnoozeDialog();
	}
}
