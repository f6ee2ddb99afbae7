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
	 * @param grv the calling {@code GenericRequestView}.
	 */
	GenericRequestDialogListener(GenericRequestView grv) {
		requestView = grv;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// The tapped row index becomes the selected provider. refreshTask is posted to a handler
		// on this thread, so the provider box updates after this handler returns.
		requestView.selectedProvider = arg1;
		requestView.handler = new Handler();
		requestView.handler.post(requestView.refreshTask);
	}
}
