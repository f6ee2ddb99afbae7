package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * A {@code DialogInterface.OnClickListener} for snooze options.
 *
 */
final class WakeUpOptionClickListener implements DialogInterface.OnClickListener {
	private WakeUpRequestView requestView;

	/**
	 * The {@code WakeUpOptionClickListener} constructor.
	 * 
	 * @param view the calling {@code WakeUpRequestView}.
	 */
	WakeUpOptionClickListener(WakeUpRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		requestView.snoozeIndex = which;
		// "none" in any letter case means no snooze and is stored as 0. Every other option must be
		// a plain integer string, or parseInt throws NumberFormatException.
		if (requestView.snoozeOptions[which].equalsIgnoreCase("none")) {
			requestView.snoozeValue = 0;
		} else {
			requestView.snoozeValue = Integer.parseInt(requestView.snoozeOptions[which]);
		}
		// The handler is created on the click thread, so the text update runs on that thread after
		// this handler returns.
		requestView.handler = new Handler();
		requestView.handler.post(requestView.snoozeRunnable);
		dialog.cancel();
	}
}
