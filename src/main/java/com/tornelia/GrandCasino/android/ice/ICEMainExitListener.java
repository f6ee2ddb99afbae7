package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

/**
 * A {@code DialogInterface.OnClickListener} that closes the {@code ICEMain} view.
 *
 */
final class ICEMainExitListener implements DialogInterface.OnClickListener {
	private ICEMain main;

	/**
	 * The {@code ICEMainExitListener} constructor.
	 * 
	 * @param im the calling {@code ICEMain} view.
	 */
	ICEMainExitListener(ICEMain im) {
		main = im;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Cancels the dialog, then finishes ICEMain. The clicked button is ignored.
        dialog.cancel();
        main.finish();
    }
}
