package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * A generic action listener for the {@code RequestSubmitted} view.
 *
 */
final class RequestSubmittedCloseListener implements View.OnClickListener {
	private RequestSubmitted screen;

	/**
	 * The {@code RequestSubmittedCloseListener} constructor.
	 * 
	 * @param rs the {@code RequestSubmitted} view listening for events.
	 */
	RequestSubmittedCloseListener(RequestSubmitted rs) {
		screen = rs;
	}

	@Override
	public final void onClick(View v) {
		// Only finishes this screen, which returns to the activity that launched it.
		screen.finish();
	}
}
