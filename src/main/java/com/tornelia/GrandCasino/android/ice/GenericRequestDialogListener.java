package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * A {@code DialogInterface.OnClickListener} for provider list.
 *
 */
final class GenericRequestDialogListener implements DialogInterface.OnClickListener {
	private GenericRequestView requestView;

	/**
	 * The {@code GenericRequestDialogListener} constructor.
	 * 
	 * @param view the calling {@code GenericRequestView}.
	 */
	GenericRequestDialogListener(GenericRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The tapped row index becomes the selected provider. refreshTask is posted to a handler
		// on this thread, so the provider box updates after this handler returns.
		requestView.selectedProvider = which;
		requestView.handler = new Handler();
		requestView.handler.post(requestView.refreshTask);
	}
}
