/*
 * Drives each booking form under Robolectric against the IcsServer stub, filling it the way a
 * guest would and checking the XML body its save call sends. Some forms are opened directly with
 * start or ground. Others go through a section's details screen via action, which taps the action
 * button and starts the form that button queued. submit fills the guest, passes the access-code
 * gate and stores the RequestSubmitted intent in the static submitted field for later checks.
 * Tests that set "saveFails" in the shared IcsServer.data() remove it before any save that must
 * succeed.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.choose;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.ground;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.guest;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.note;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.text;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tomorrow;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The booking forms: taxi and luxury car, train ticket, golf tee time, personal trainer, site tour, restaurant table. */
@RunWith(RobolectricTestRunner.class)
public class BookingFormsTest {
	@Before
	public void setUp() throws Exception {
		// Starts the stub server that the screens and save calls in these tests talk to.
		IcsTestSupport.startIcs();
		// Loads the language "1" descriptions; the intents built in these tests pass Language "1".
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		// Clears any grant left by an earlier test, so each submit really goes through the access
		// code screen with "4321".
		AccessCodeStorage.resetAccessGranted();
	}

	/** Starts the form that the caller screen has just opened, with the intent it built. */
	private static <T extends Activity> T opened(Activity caller) throws Exception {
		// getNextStartedActivity pops the oldest queued intent, so this must follow straight after
		// the click that opened the form, or an earlier queued intent would be started instead.
		return start(shadowOf(caller).getNextStartedActivity());
	}

	/** Opens a section's details screen as its list does, taps the action button and starts the form it opens. */
	private static <T extends Activity> T action(String module, String url, String id, String tag) throws Exception {
		// SectionIDTag is null for the golf and trainer sections and "restaurantId" for the
		// restaurant section.
		Activity details = start(SectionDetailsListView.class, "Language", "1", "guestID", "G1001", "infoModule", module,
				"RequestURL", url, "SectionID", id, "SectionIDTag", tag);
		// The click queues the form's intent on the details screen, where opened picks it up.
		details.findViewById(R.id.requestOnBtnClick).performClick();
		return opened(details);
	}

	/**
	 * Holds the RequestSubmitted intent from the latest submit call, which overwrites it each
	 * time; tests read its extras or start the screen from it.
	 */
	private static Intent submitted;

	/** Fills name and room, submits through the access-code gate and returns the last body saved at method. */
	private static String submit(Activity a, String method) {
		guest(a);
		// Returns every body the stub has received at method so far; the last one is the body this
		// submission sent.
		List<String> bodies = IcsTestSupport.submit(a, "4321", method);
		// Each successful path ends on RequestSubmitted, so a save that went another way fails
		// here rather than at a body check.
		submitted = shadowOf(a).getNextStartedActivity();
		assertEquals(RequestSubmitted.class.getName(), submitted.getComponent().getClassName());
		return bodies.get(bodies.size() - 1);
	}

	@Test
	public void taxiAndLuxuryCarSendTheAddressesFromTheirDialogs() throws Exception {
		// Taxi and luxury car share TaxiRequestView and differ only in save method and lead time,
		// 15 and 90 minutes.
		String[] saves = { "SaveTaxiRequest", "SaveLuxuryRequest" };
		int[] leads = { 15, 90 };
		for (int i = 0; i < 2; i++) {
			// Index 3 gives the taxi form and 4 the luxury car form.
			TaxiRequestView a = ground(3 + i);
			assertEquals(leads[i], a.leadMinutes);
			note(a, R.id.taxiFromBox, "Hotel lobby");
			note(a, R.id.taxiToBox, "Airport & terminal 1");
			String body = submit(a, saves[i]);
			// The "&" typed into the to-address note must arrive escaped as "&amp;".
			assertTrue(body, body.contains("<Destination>Airport &amp; terminal 1</Destination><PickUpAdd>Hotel lobby</PickUpAdd>"));
			// guest(a), called inside submit, filled these name and room values.
			assertTrue(body, body.contains("<GuestName>John Smith</GuestName><RoomID>1204</RoomID>"));
		}
	}

	@Test
	public void trainTicketForTomorrowCountsTheDayOnceAcrossTheMonthEnd() throws Exception {
		RailwayRequestView a = ground(2);
		type(a, R.id.railwayPhoneBox, "555-0100");
		type(a, R.id.railwayPassengerBox, "2");
		note(a, R.id.railwayFromBox, "Las Vegas");
		note(a, R.id.railwayToBox, "Los Angeles <Union Station>");
		// Index 1 of the date box is tomorrow, which makes the request's day selectedDate plus
		// one.
		choose(a, R.id.requestGuestDateBox, 1);
		// With the base set to 31 Jan 2027 10:00, the one-day step crosses the month end; adding
		// it twice would give 2027-02-02.
		a.selectedDate = new GregorianCalendar(2027, Calendar.JANUARY, 31, 10, 0).getTime();
		String body = submit(a, "SaveRailwayRequest");
		Calendar feb1 = new GregorianCalendar(2027, Calendar.FEBRUARY, 1, 10, 0);
		assertTrue(body, body.contains("<phoneLeftNumber>555-0100</phoneLeftNumber><RailwayDate>2027-02-01</RailwayDate>"));
		// RequestDateTime carries the same 1 Feb 10:00 instant, formatted in UTC by
		// formatUtcRequestTime.
		assertTrue(body, body.contains("<RequestDateTime>" + WebServiceClient.formatUtcRequestTime(feb1) + "</RequestDateTime>"));
		// "<" and ">" in the arrival note are escaped as "&lt;" and "&gt;".
		assertTrue(body, body.contains("<Departure>Las Vegas</Departure><Arrival>Los Angeles &lt;Union Station&gt;</Arrival><Passengers>2</Passengers>"));
	}

	@Test
	public void golfCourseBoxPicksACourseAndTheFormSendsTomorrowsTeeTime() throws Exception {
		// Golf is reached through section la3 of the "Golf_Personal Trainer" module; its lead time
		// is 30 minutes.
		GolfRequestView a = action("Golf_Personal Trainer", "WSGuestService.asmx/getLASectionInfo", "la3", null);
		assertEquals(30, a.leadMinutes);
		type(a, R.id.PhoneBox, "555-0101");
		choose(a, R.id.courseType, 1);
		// Picking a course sends nothing yet; the save happens only on submit.
		assertTrue(IcsServer.received("SaveGolfRequest").isEmpty());
		// Golfers index 3 is sent as 4 golfers.
		choose(a, R.id.golfersBox, 3);
		tomorrow(a);
		String body = submit(a, "SaveGolfRequest");
		// Golf sends the day as yyyy-MMM-dd, unlike the railway form's 2027-02-01.
		assertTrue(body, body.contains("<Date>2027-Feb-01</Date>"));
		assertTrue(body, body.contains("<Course>Directions</Course>"));
		assertTrue(body, body.contains("<Phone>555-0101</Phone><Golfers>4</Golfers>"));
		assertTrue(body, body.contains("<RecreationSection>la3</RecreationSection>"));
	}

	@Test
	public void trainerAsksForABlankContactPhoneThenSends() throws Exception {
		// The trainer comes from recreation section rc1 under the same module as golf.
		PersonalTrainerRequest a = action("Golf_Personal Trainer", "WSGuestService.asmx/getRecreationSectionInfo", "rc1", null);
		// Submitting with the phone blank shows a dialog naming the missing field instead of
		// saving.
		a.findViewById(R.id.requestSubmit).performClick();
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill in: Phone", shadowOf(missing).getMessage().toString());
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal finish before the form is used again.
		shadowOf(Looper.getMainLooper()).idle();
		type(a, R.id.PhoneBox, "555-0102");
		// After a configuration change the typed phone must survive (it is sent below), and the
		// golf-only course box must still be absent.
		a.onConfigurationChanged(a.getResources().getConfiguration());
		assertNull(a.findViewById(R.id.courseType));
		tomorrow(a);
		String body = submit(a, "SavePersonalTrainerRequest");
		assertTrue(body, body.contains("<Date>2027-Feb-01</Date><RequestDateTime>Mon Feb 01"));
		assertTrue(body, body.contains("<GuestName>John Smith</GuestName><RoomID>1204</RoomID>"));
		assertTrue(body, body.contains("<Phone>555-0102</Phone>"));
		// The section id from the details screen is sent as fitnessID.
		assertTrue(body, body.contains("<fitnessID>rc1</fitnessID>"));
	}

	/** Creates the form for a section the server does not know: it must close. */
	private static void closesCleanly(Class<? extends Activity> screen, String url) {
		// "none" is a section id the stub does not know; onCreate alone must leave the activity
		// finishing.
		Intent i = new Intent().putExtra("Language", "1").putExtra("URL", url).putExtra("sectionID", "none");
		assertTrue(Robolectric.buildActivity(screen, i).create().get().isFinishing());
	}

	@Test
	public void golfAndTrainerCloseWhenTheirSectionIsMissing() {
		closesCleanly(GolfRequestView.class, "WSGuestService.asmx/getLASectionInfo");
		closesCleanly(PersonalTrainerRequest.class, "WSGuestService.asmx/getRecreationSectionInfo");
	}

	@Test
	public void siteTourBoxesOpenTheirOwnPickersAndAResendKeepsTheBookedDay() throws Exception {
		// The site tour form opens without a section.
		SiteTourRequest a = start(SiteTourRequest.class, "Language", "1");
		type(a, R.id.SiteTourPhoneBox, "555-0103");
		// Time index 1 is sent as "2:00 PM Suites and spa" with SiteTourID st2, gift index 1 as
		// "Spa voucher", and party index 3 as 4.
		choose(a, R.id.SiteTourTimeText, 1);
		choose(a, R.id.giftsText, 1);
		choose(a, R.id.partySizeText, 3);
		tomorrow(a);
		// The first save is made to fail and is sent through IcsTestSupport.submit directly,
		// skipping this class's check of the next started screen.
		IcsServer.data().put("saveFails", "Fully booked");
		guest(a);
		IcsTestSupport.submit(a, "4321", "SaveSiteTourRequest");
		// Removing the flag lets the resend succeed.
		IcsServer.data().remove("saveFails");
		String body = submit(a, "SaveSiteTourRequest");
		assertTrue(body, body.contains("<Phone>555-0103</Phone><GiftChoice>Spa voucher</GiftChoice><partSize>4</partSize><Time>2:00 PM Suites and spa</Time>"));
		assertTrue(body, body.contains("<SiteTourID>st2</SiteTourID>"));
		assertTrue(body, body.contains("<RequestDate>2027-Feb-01</RequestDate>"));
		// The refused first body equals the resent one, so the resend kept the booked day and
		// every choice.
		assertEquals(body, IcsServer.received("SaveSiteTourRequest").get(0));
	}

	private static RestaurantReservationRequest restaurantForm() throws Exception {
		// The restaurant form comes from the dining service's section rs1, tagged "restaurantId".
		return action("Restaurant Reservation", "WSDiningService.asmx/getRestaurantById", "rs1", "restaurantId");
	}

	@Test
	public void restaurantTableIsReservedAndShowsTheSuccessScreen() throws Exception {
		RestaurantReservationRequest a = restaurantForm();
		type(a, R.id.noPeopleVal, "4");
		tomorrow(a);
		String body = submit(a, "SaveRestaurantReservation");
		assertTrue(body, body.contains("<RequestDateTime>Mon Feb 01"));
		assertTrue(body, body.contains("<GuestName>John Smith</GuestName><RestaurantId>rs1</RestaurantId>"));
		assertTrue(body, body.contains("<PeopleNumber>4</PeopleNumber>"));
		// A saved reservation sets SAVE_RESTAURANT_REQUEST_RESULT to true on the RequestSubmitted
		// intent.
		assertTrue(submitted.getBooleanExtra("SAVE_RESTAURANT_REQUEST_RESULT", false));
		RequestSubmitted screen = start(RequestSubmitted.class, submitted);
		assertEquals("Return to main menu", text(screen, R.id.requestSubmittedOkButton));
	}

	@Test
	public void refusedTableShowsTheServersMessageWithAButtonBackToTheForm() throws Exception {
		// Set before the form opens, so the only save this test makes is refused.
		IcsServer.data().put("saveFails", "Fully booked at 8 PM");
		RestaurantReservationRequest a = restaurantForm();
		type(a, R.id.noPeopleVal, "4");
		submit(a, "SaveRestaurantReservation");
		// The refused form stays open so the guest can change it.
		assertFalse(a.isFinishing());
		RequestSubmitted screen = start(RequestSubmitted.class, submitted);
		// The server's refusal text is shown as is, and the back button finishes the screen,
		// returning to the form.
		assertEquals("Fully booked at 8 PM", text(screen, R.id.submittedText2));
		TextView back = (TextView) screen.findViewById(R.id.resubmitRequestOkButton);
		assertEquals("Change the request", back.getText().toString());
		back.performClick();
		assertTrue(screen.isFinishing());
	}
}
