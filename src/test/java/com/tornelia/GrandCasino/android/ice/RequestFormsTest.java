/*
 * Fills each request form as a guest would, submits it through the access-code screen and checks
 * the XML body that IcsServer logged for the form's save method. submit catches the access-code
 * intent, runs AccessCodeView with a code and hands its result back to the form, which then posts.
 * Dates use tomorrow, which fixes the form's date at 31 January 2027, so tomorrow is Feb 01. The
 * failure tests check that a missing field, a refused code or a failed save sends nothing, or
 * leaves the form open with no confirmation screen started.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.choose;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.ground;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.guest;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.note;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.submit;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tap;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.text;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tomorrow;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;

import icsstub.IcsServer;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared request form and its access-code gate, housekeeping, engineering, airport shuttle and rent-a-car,
 * wake-up call, valet and concierge, each started as the app starts it, against the stand-in ICS.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTest {

	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		// Resets the granted-access flag, so submit always finds the access-code screen started.
		com.tornelia.GrandCasino.android.network.AccessCodeStorage.resetAccessGranted();
	}

	/** Taps row i of the housekeeping menu and starts the form that it opens. */
	private static <T extends Activity> T housekeeping(int i) throws Exception {
		// Housekeeping row 0 is the cleaning form and row 2 the engineering form.
		Activity menu = start(HouseKeepingMenuListView.class, "Language", "1", "guestID", "G1001", "title", "Housekeeping",
				"MenuFunctionURL", "WSHouseKeeping.asmx/getTopMenus");
		return start(tap(menu, i));
	}

	private static String one(List<String> bodies) {
		// Exactly one body must have been posted; a second would mean a repeated save.
		assertEquals(1, bodies.size());
		return bodies.get(0);
	}

	private static void assertHas(String body, String... parts) {
		for (String p : parts) {
			// The failure message shows both the missing part and the whole body.
			assertTrue(p + " in " + body, body.contains(p));
		}
	}

	private static void assertSubmitted(Activity form) {
		// A sent request starts RequestSubmitted and finishes the form.
		assertEquals(RequestSubmitted.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());
	}

	@Test
	public void housekeepingCleaningForTomorrow() throws Exception {
		HouseKeepingRequestView form = housekeeping(0);
		guest(form);
		// Replaces the name with one holding an apostrophe and an ampersand, which the body must
		// carry as &apos; and &amp;.
		type(form, R.id.requestGuestNameBox, "Zoë O'Neil & Co");
		tomorrow(form);
		// The body carries the date both as the word Tomorrow and as Feb 01.
		assertHas(one(submit(form, "4321", "SaveCleaningRequest")), "<GuestId>G1001</GuestId>", "<RoomID>1204</RoomID>",
				"<GuestName>Zoë O&apos;Neil &amp; Co</GuestName>", "<CleaningDate>Tomorrow</CleaningDate>", "Feb 01",
				"<systemFunction>Cleaning</systemFunction>");
		assertSubmitted(form);
	}

	@Test
	public void engineeringProblemForTomorrow() throws Exception {
		EngineeringRequestView form = housekeeping(2);
		guest(form);
		// Entry 1 of the engineering types is sent as Television.
		choose(form, R.id.engineeringRequestType, 1);
		note(form, R.id.engineering_notes, "No picture");
		tomorrow(form);
		assertHas(one(submit(form, "4321", "SaveEngineeringRequest")), "<GuestId>G1001</GuestId>", "<item>Television</item>",
				"<Description>No picture</Description>", "<RequestDate>Tomorrow</RequestDate>", "Feb 01");
		assertSubmitted(form);
	}

	@Test
	public void airportShuttleAndRentACarForTomorrow() throws Exception {
		String[] saves = { "SaveAirShuttleRequest", "SaveRentCarRequest" };
		// The shuttle and rent-a-car forms save by different methods and each writes tomorrow as
		// 2027-02-01 in its own date field, besides RequestDateTime.
		String[] dates = { "<AirShuttleDate>2027-02-01</AirShuttleDate>", "<RentCarDate>2027-02-01</RentCarDate>" };
		for (int i = 0; i < 2; i++) {
			TransportationRequestView form = ground(i);
			guest(form);
			tomorrow(form);
			String body = one(submit(form, "4321", saves[i]));
			assertHas(body, "<GuestId>G1001</GuestId>", dates[i], "<RequestDateTime>Mon Feb 01");
			assertSubmitted(form);
		}
	}

	@Test
	public void wakeUpCallTomorrowWithSnooze() {
		DateTimeRequestView form = start(WakeUpRequestView.class, "Language", "1");
		guest(form);
		tomorrow(form);
		form.findViewById(R.id.requestGuestTimeBox).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The picker is confirmed at 6:30, sent as 06:30 AM; snooze entry 2 is sent as 20.
		time.updateTime(6, 30);
		time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		choose(form, R.id.wakeupGuestSnoozeBox, 2);
		// A rotation keeps the picked day and time.
		form.onConfigurationChanged(form.getResources().getConfiguration());
		assertHas(one(submit(form, "4321", "SaveWakeupRequest")), "<GuestId>G1001</GuestId>", "<WakeUpDate>Tomorrow</WakeUpDate>",
				"<WakeUpTime>06:30 AM</WakeUpTime>", "<SnoozeTime>20</SnoozeTime>", "<RequestDateTime>Mon Feb 01 06:30");
		assertSubmitted(form);
	}

	@Test
	public void valetParkingWithSmsConfirmation() {
		Activity form = start(ValetRequestView.class, "Language", "1", "module", "Valet Parking");
		guest(form);
		type(form, R.id.valetTicketNumBox, "T-77");
		// Ticking SMS makes the body carry IfSmsRequest 1, the phone and provider entry 1 by its
		// id sp-2.
		form.findViewById(R.id.requestSmsCheck).performClick();
		choose(form, R.id.requestSmsProvider, 1);
		type(form, R.id.requestSmsPhoneBox, "5551234");
		String body = one(submit(form, "4321", "SaveParkingRequest"));
		assertHas(body, "<Ticket>T-77</Ticket>", "<IfSmsRequest>1</IfSmsRequest>", "<SmsPhone>5551234</SmsPhone>",
				"<SmsProvider>sp-2</SmsProvider>");
		// No field of the body may read null.
		assertTrue(body, !body.contains("null"));
		// SMS providers are requested only once for the form.
		assertEquals(1, IcsServer.received("getSMSProviders").size());
		assertSubmitted(form);
	}

	@Test
	public void customValetThanksAndReturnHome() {
		Activity form = start(ValetRequestView.class, "Language", "1", "module", "Custom Valet", "menuID", "m10");
		guest(form);
		type(form, R.id.valetTicketNumBox, "R-9");
		assertHas(one(submit(form, "4321", "SaveCustomRequest")), "<Ticket>R-9</Ticket>", "<MenuId>m10</MenuId>");
		// The confirmation screen shows texts from the custom menu's data; its OK starts ICEMain
		// with CLEAR_TOP, so the request screens are cleared from the back stack.
		RequestSubmitted done = start(RequestSubmitted.class, shadowOf(form).getNextStartedActivity());
		assertEquals("Car Service booked", text(done, R.id.submittedText1));
		assertEquals("A driver will meet you at the lobby", text(done, R.id.submittedText2));
		done.findViewById(R.id.requestSubmittedOkButton).performClick();
		Intent home = shadowOf(done).getNextStartedActivity();
		assertEquals(ICEMain.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void conciergeAndCustomConciergeRequests() {
		String[][] starts = { { "Language", "1", "Module", "Concierge" }, { "Language", "1", "Module", "Custom Concierge", "menuID", "m12" } };
		String[] saves = { "SaveConciergeRequest", "SaveCustomRequest" };
		String[] types = { "<RequestType>Show Tickets</RequestType>", "<RequestType>Facial</RequestType>" };
		for (int i = 0; i < 2; i++) {
			// Plain and custom concierge share one form class; the Module extra picks the save
			// method and the request types offered.
			Activity form = start(ConciergeRequestView.class, starts[i]);
			guest(form);
			choose(form, R.id.conciergeRequestType, 1);
			note(form, R.id.concierge_notes, "Two seats");
			type(form, R.id.conciergePhoneBox, "5550000");
			// A rotation between filling and submitting must keep the picked type and the note.
			form.onConfigurationChanged(form.getResources().getConfiguration());
			assertHas(one(submit(form, "4321", saves[i])), "<GuestId>G1001</GuestId>", "<Phone>5550000</Phone>", types[i],
					"<Description>Two seats</Description>");
			assertSubmitted(form);
		}
		// Only the custom run posts SaveCustomRequest, carrying its menu id.
		assertHas(one(IcsServer.received("SaveCustomRequest")), "<MenuId>m12</MenuId>");
	}

	@Test
	public void conciergeClosesWhenItsInfoFailsToLoad() {
		// menuID none gets no usable info, and the form finishes during start.
		Activity form = start(ConciergeRequestView.class, "Language", "1", "Module", "Custom Concierge", "menuID", "none");
		assertTrue(form.isFinishing());
	}

	@Test
	public void missingTicketShowsDialogAndSendsNothing() {
		Activity form = start(ValetRequestView.class, "Language", "1", "module", "Valet Parking");
		guest(form);
		// Submitting with the ticket empty shows a dialog naming the field, starts nothing and
		// posts nothing.
		form.findViewById(R.id.requestSubmit).performClick();
		assertEquals("Please fill in: Ticket", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		assertEquals(0, IcsServer.received("SaveParkingRequest").size());
	}

	@Test
	public void wrongAccessCodeSendsNothing() {
		Activity form = start(WakeUpRequestView.class, "Language", "1");
		guest(form);
		// Code 0000 is refused: no save is posted, a toast reports it, and the getAccess body
		// carries the typed code.
		assertEquals(0, submit(form, "0000", "SaveWakeupRequest").size());
		assertEquals("Invalid access code.", ShadowToast.getTextOfLatestToast());
		assertHas(one(IcsServer.received("getAccess")), "\"AccessCode\":\"0000\"");
	}

	@Test
	public void failedSaveShowsErrorAndFormStays() throws Exception {
		// With saveFails set the save reply reports failure, so the form shows a toast and stays
		// open.
		IcsServer.data().put("saveFails", "Fully booked");
		Activity form = start(WakeUpRequestView.class, "Language", "1");
		guest(form);
		// The save was still posted once before the failure.
		assertEquals(1, submit(form, "4321", "SaveWakeupRequest").size());
		assertEquals("Your request could not be sent. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
		assertTrue(!form.isFinishing());
		// No answer at all fails the same way.
		IcsServer.data().remove("saveFails");
		// No reply at all shows the same toast; the log counts 2 bodies because it still holds the
		// first attempt.
		IcsServer.data().put("unavailable", new JSONArray().put("savewakeuprequest"));
		// Resetting the toast record makes the next check read this attempt's toast, not the first
		// one.
		ShadowToast.reset();
		assertEquals(2, submit(form, "4321", "SaveWakeupRequest").size());
		assertEquals("Your request could not be sent. Please try again.", ShadowToast.getTextOfLatestToast());
		assertTrue(!form.isFinishing());
	}
}
