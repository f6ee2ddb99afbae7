package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import java.util.function.Supplier;

/** Starts the stand-in ICS for a test and waits for the app's background threads. */
final class IcsTestSupport {
	private IcsTestSupport() {
	}

	/** Starts the stand-in (reloading its data), forgets what it received and empties the app's response cache. */
	static void startIcs() throws Exception {
		IcsServer.start();
		IcsServer.clearReceived();
		WebServiceClient.clearCache();
	}

	/** Runs the main looper until the supplier gives a non-null, non-false value, for at most 10 seconds. */
	static <T> T waitFor(Supplier<T> condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting");
		return null;
	}
}
