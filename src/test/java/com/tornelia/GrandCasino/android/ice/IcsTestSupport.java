package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import org.robolectric.Robolectric;

import java.util.function.Supplier;

/** Starts the stand-in ICS for a test and waits for the app's background threads. */
final class IcsTestSupport {
	private IcsTestSupport() {
	}

	/** Starts the stand-in (reloading its data), forgets what it received, empties the app's response cache and hotel time offset. */
	static void startIcs() throws Exception {
		IcsServer.start();
		IcsServer.clearReceived();
		WebServiceClient.clearCache();
		// The hotel time zone that an earlier test's start set stays in this static.
		ICEMain.hotelTimeOffset = 0;
	}

	/** Runs the main looper until the supplier gives a non-null, non-false value, for at most 30 seconds. */
	static <T> T waitFor(Supplier<T> condition) {
		long end = System.currentTimeMillis() + 30000;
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

	/** Creates, starts and resumes the screen that the intent names, as Android does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent i) throws Exception {
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The TextView under v showing exactly s, or null. */
	static View find(View v, String s) {
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), s);
			if (f != null) {
				return f;
			}
		}
		return null;
	}
}
