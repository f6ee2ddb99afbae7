package com.tornelia.GrandCasino.android.ice;

import com.tornelia.GrandCasino.android.json.SmsContact;

/**
 * A {@code Runnable} class that {@code Handler}s can use to update the provider box on request.
 *
 */
final class GenericRequestTextUpdater implements Runnable {
	private GenericRequestView requestView;
	
	/**
	 * The {@code GenericRequestTextUpdater} constructor.
	 * 
	 * @param view the calling {@code GenericRequestView}.
	 */
	GenericRequestTextUpdater(GenericRequestView view) {
		requestView = view;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// A negative selectedProvider means no provider is chosen yet, and the box is left
		// unchanged. Otherwise it must be a valid index into providers.
		if (requestView.selectedProvider >= 0) {
			requestView.smsProviderBox.setText(
					((SmsContact) requestView.providers.get(requestView.selectedProvider)).name);
			requestView.smsProviderBox.postInvalidate();
		}
	}
}
