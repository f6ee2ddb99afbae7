package com.tornelia.GrandCasino.android.ice;

/**
 * A {@code Runnable} class that {@code Handler}s can use to update the 'Call Me' text box on request.
 *
 */
final class WakeUpTextUpdater implements Runnable {
	private WakeUpRequestView requestView;

	/**
	 * The {@code WakeUpTextUpdater} constructor.
	 * 
	 * @param view the calling {@code WakeUpRequestView}.
	 */
	WakeUpTextUpdater(WakeUpRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// snoozeIndex must be a valid index into snoozeOptions, or this throws
		// ArrayIndexOutOfBoundsException.
		requestView.snoozeBox.setText(requestView.snoozeOptions[requestView.snoozeIndex]);
		requestView.snoozeBox.postInvalidate();
	}
}
