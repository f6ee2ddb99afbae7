package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;

/**
 * Loading status {@code Runnable}.
 * 
 */
final class SplashNavigator implements Runnable {
	private Splash splash;

	/**
	 * The {@code SplashNavigator} constructor.
	 * 
	 * @param screen the calling {@code Splash} activity.
	 */
	SplashNavigator(Splash screen) {
		splash = screen;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Missing language info is checked before failed descriptions, so only one alert shows.
		// Navigation happens only when both succeeded.
		if (splash.languageId == null) {
			// Launch a "doh!" dialog; we couldn't get the Language info
			splash.showAlert("Unable to get language information.");
		} else if (!splash.loaded) {
			// Launch a "doh!" dialog; we couldn't get the Descriptions
			splash.showAlert("Unable to get ICE Descriptions.");
		} else {
			// Navigate to ICEMain
			Intent intent = new Intent(splash, ICEMain.class);
			splash.startActivity(intent);
			// Finishing the splash screen means back from ICEMain does not return to it.
			splash.finish();
		}
	}
}
