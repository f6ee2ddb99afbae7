package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.startIcs;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tornelia.GrandCasino.android.json.MainMenuItem;

import icsstub.IcsServer;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app start, the main gallery and the exit, against the stand-in ICS. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		startIcs();
	}

	/** Launches Splash, waits until it has started ICEMain and finished, and returns the intent it started. */
	static Intent startSplash() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		waitFor(splash::isFinishing);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the app as Android does and waits until the main gallery shows its cards. */
	static ActivityController<ICEMain> startApp() {
		ActivityController<ICEMain> main = Robolectric.buildActivity(ICEMain.class, startSplash()).setup();
		waitFor(() -> main.get().adapter.getCount() > 0);
		return main;
	}

	/** Whether an alert with this message has been shown (the progress dialog may be shown after it). */
	static boolean alertShown(String message) {
		for (Dialog dialog : new ArrayList<Dialog>(ShadowDialog.getShownDialogs())) {
			if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void appStartLoadsLanguageGuestAndTextsRecordsLoginAndOpensMain() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		waitFor(splash::isFinishing);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ICEMain.class.getName(), next.getComponent().getClassName());
		assertEquals("1", splash.languageId);
		assertEquals("G1001", splash.user.guestId);
		assertEquals("Mailbox", DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
		// A second start in the same process records its login too (no cached answer).
		startSplash();
		assertEquals(2, IcsServer.received("LoginRecord").size());
		assertEquals("{\"userId\":\"G1001\",\"loginStatus\":\"1\"}", IcsServer.received("LoginRecord").get(1));
	}

	/** The first language of the stand-in's list, to change for one case. */
	private static JSONObject firstLanguage() throws Exception {
		return IcsServer.data().getJSONObject("json").getJSONArray("wssystemfunction.asmx/getlanguages")
				.getJSONObject(0).getJSONArray("d").getJSONObject(0);
	}

	@Test
	public void appStartShowsLanguageAndDescriptionErrors() throws Exception {
		// A language without its code, then one that isn't the app's.
		firstLanguage().remove("LanguageCode");
		Robolectric.buildActivity(Splash.class).setup();
		waitFor(() -> alertShown("Unable to get language information."));
		ShadowDialog.reset();
		startIcs();
		firstLanguage().put("LanguageCode", "de");
		Robolectric.buildActivity(Splash.class).setup();
		waitFor(() -> alertShown("Unable to get language information."));

		startIcs();
		IcsServer.data().getJSONObject("languageDesc").remove("1");
		Robolectric.buildActivity(Splash.class).setup();
		waitFor(() -> alertShown("Unable to get ICE Descriptions."));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void mainGalleryShowsCardsWithImagesAndHotelTime() throws Exception {
		IcsServer.data().getJSONObject("json").getJSONArray("wssystemfunction.asmx/getusermainmenus").getJSONObject(0)
				.getJSONArray("d").getJSONObject(1).put("MenuImage", "http://127.0.0.1:18080/missing.png");
		ICEMain main = startApp().get();
		assertFalse(main.progressDialog.isShowing());
		assertEquals(18, main.gallery.getAdapter().getCount());
		assertEquals("Hotel Information", ((MainMenuItem) main.gallery.getAdapter().getItem(0)).menuTitle);
		assertEquals(-5 * 3600000, ICEMain.hotelTimeOffset);
		assertTrue(IcsServer.received("getUserMainMenus").get(0).contains("\"guestId\":\"G1001\""));
		// The served card image, and the default image where the card's image is missing.
		Bitmap standard = BitmapFactory.decodeResource(main.getResources(), R.drawable.defaultimage);
		assertFalse(standard.sameAs((Bitmap) main.menuBitmaps.get(0)));
		assertTrue(standard.sameAs((Bitmap) main.menuBitmaps.get(1)));
	}

	@Test
	public void versionCheckShowsTheServersMessage() throws Exception {
		IcsServer.data().getJSONObject("interfaceCheck").getJSONArray("clients").getJSONObject(0).put("Version", "0.9");
		Robolectric.buildActivity(ICEMain.class, startSplash()).setup();
		waitFor(() -> alertShown("Please install the latest version of the app."));
		assertTrue(IcsServer.received("IceService.asmx").get(0).contains("<Name>ICEAndroid</Name>"));
	}

	@Test
	public void exitRecordsTheLogout() {
		ActivityController<ICEMain> main = startApp();
		IcsServer.clearReceived();
		main.pause().stop().destroy();
		assertEquals("{\"userId\":\"G1001\",\"loginStatus\":\"0\"}", IcsServer.received("LoginRecord").get(0));
	}
}
