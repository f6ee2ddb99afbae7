package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

/**
 * A {@code DialogInterface.OnClickListener} for dialog popup closing.
 *
 */
final class GenericRequestDismissListener implements DialogInterface.OnClickListener {
	private GenericRequestView requestView;

	/**
	 * The {@code GenericRequestDismissListener} constructor.
	 * 
	 * @param view the calling {@code GenericRequestView}.
	 */
	GenericRequestDismissListener(GenericRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The missing field list is cleared whenever this popup closes, whichever button was
		// pressed.
		requestView.missingFields = null;
	}
}
