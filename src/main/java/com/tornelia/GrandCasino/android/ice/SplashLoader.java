package com.tornelia.GrandCasino.android.ice;

import android.os.Handler;
import android.os.Looper;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

/**
 * Description loading {@code Runnable}.
 * 
 */
final class SplashLoader implements Runnable {
	// The Splash activity to load descriptions into
	private Splash splash;

	/**
	 * The {@code SplashLoader} constructor.
	 * 
	 * @param screen the calling {@code Splash} activity.
	 */
	SplashLoader(Splash screen) {
		splash = screen;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// A looper is needed for creating the handler on this thread
		Looper.prepare();
		// Order matters: languageId is set first because fetchGuestUser takes it as input.
		splash.languageId = LanguageInfo.getDefaultLanguage(splash);
		splash.user = GuestUserStorage.fetchGuestUser(splash.languageId, splash.context);
		splash.loaded = Splash.loadStringTable(splash);
		Splash.recordLogin(splash);
		// The handler is bound to this worker thread's looper, so startupTask runs here. It runs
		// only once Looper.loop below starts.
		splash.handler = new Handler();
		splash.handler.post(splash.startupTask);
		Looper.loop();
	}
}
