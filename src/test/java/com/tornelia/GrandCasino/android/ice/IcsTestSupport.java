package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Supplier;

/** Starts the stand-in ICS for a test, waits for the app's background threads and drives its screens. */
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
		return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	/** Starts cls with the intent; an intent that names a screen must name cls. */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (intent.getComponent() != null) {
			assertEquals(cls.getName(), intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** Starts cls with the given extras, as name, value pairs. */
	static <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(cls, intent);
	}

	/** The intent that the dining section's store row starts DiningStore with (lead time 30). */
	static Intent storeIntent() {
		return new Intent().setClass(RuntimeEnvironment.getApplication(), DiningStore.class).putExtra("Language", "1")
				.putExtra("SectionImage", IcsServer.BASE + "images/ird.png").putExtra("PreOrderSubDescription", "Kitchen")
				.putExtra("SectionTitle", "In-Room Dining").putExtra("PreOrderTitle", "30");
	}

	/** The screen's list: the dining list, the menu list or the section list. */
	static ListView list(Activity a) {
		for (int id : new int[] { R.id.lv_dining, R.id.listLayoutListView, R.id.listView1 }) {
			if (a.findViewById(id) != null) {
				return a.findViewById(id);
			}
		}
		return null;
	}

	/** Taps row pos of the screen's list and returns what the screen started (null if nothing). */
	static Intent tap(Activity a, int pos) {
		list(a).performItemClick(null, pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Taps row pos of the ground transportation menu and starts the form it opens. */
	static <T extends Activity> T ground(int pos) throws Exception {
		Activity menu = start(GroundTransportationMenuListView.class, "Language", "1", "guestID", "G1001", "title", "Ground Transportation",
				"MenuFunctionURL", "WSTransportationService.asmx/getTransportationMenus");
		return start(tap(menu, pos));
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Fills the form's guest name and room. */
	static void guest(Activity form) {
		type(form, R.id.requestGuestNameBox, "John Smith");
		type(form, R.id.requestGuestRoomBox, "1204");
	}

	/** Taps the view once as a finger does (down, up) and runs what the tap posted. */
	static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the box id once and picks entry item of the list that it opens. */
	static void choose(Activity a, int id, int item) {
		touch(a.findViewById(id));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the box id once, types text into the dialog that it opens (notes, an address) and confirms it. */
	static void note(Activity a, int id, String text) {
		touch(a.findViewById(id));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks "tomorrow" on the last day of a month (the form's date as if today were 31 January 2027, 12:05). */
	static void tomorrow(DateTimeRequestView form) {
		form.selectedDate = new GregorianCalendar(2027, 0, 31, 12, 5).getTime();
		choose(form, R.id.requestGuestDateBox, 1);
	}

	/** Submits through the access-code screen with the given code; returns the bodies posted to method. */
	static List<String> submit(Activity form, String code, String method) {
		form.findViewById(R.id.requestSubmit).performClick();
		ShadowActivity.IntentForResult access = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).clearNextStartedActivities();
		AccessCodeView view = start(AccessCodeView.class, access.intent);
		view.accessCodeBox.setText(code);
		view.findViewById(R.id.AccessOK).performClick();
		shadowOf(form).receiveResult(access.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
		return IcsServer.received(method);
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
