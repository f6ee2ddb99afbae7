package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: taxi and luxury car, train ticket, golf tee time, personal trainer, site tour, restaurant table. */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTwoTest {
	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		AccessCodeStorage.resetAccessGranted();
	}

	private static <T extends Activity> T start(Class<T> screen, String... kv) {
		Intent i = new Intent().putExtra("Language", "1");
		for (int k = 0; k < kv.length; k += 2) {
			i.putExtra(kv[k], kv[k + 1]);
		}
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Starts the form that the caller screen has just opened, with the intent it built. */
	private static <T extends Activity> T opened(Activity caller) throws Exception {
		return IcsTestSupport.start(shadowOf(caller).getNextStartedActivity());
	}

	/** Taps row pos of the ground transportation menu and starts the form it opens. */
	private static <T extends Activity> T ground(int pos) throws Exception {
		Activity menu = start(GroundTransportationMenuListView.class, "guestID", "G1001", "title", "Ground Transportation",
				"MenuFunctionURL", "WSTransportationService.asmx/getTransportationMenus");
		((ListView) menu.findViewById(R.id.listLayoutListView)).performItemClick(null, pos, pos);
		return opened(menu);
	}

	/** Opens a section's details screen as its list does, taps the action button and starts the form it opens. */
	private static <T extends Activity> T action(String module, String url, String id, String tag) throws Exception {
		Activity details = start(SectionDetailsListView.class, "guestID", "G1001", "infoModule", module, "RequestURL", url,
				"SectionID", id, "SectionIDTag", tag);
		details.findViewById(R.id.requestOnBtnClick).performClick();
		return opened(details);
	}

	private static AlertDialog tapForDialog(Activity a, int id) {
		a.findViewById(id).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the box, types into its address dialog and presses OK. */
	private static void address(Activity a, int id, String text) {
		AlertDialog d = tapForDialog(a, id);
		((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the box and picks entry i of its list. */
	private static void pick(Activity a, int id, int i) {
		shadowOf(tapForDialog(a, id)).clickOnItem(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent submitted;

	/** Fills name and room, submits, passes the access-code gate and returns the body saved at method. */
	private static String submit(Activity a, String method) {
		type(a, R.id.requestGuestNameBox, "Smith");
		type(a, R.id.requestGuestRoomBox, "1204");
		a.findViewById(R.id.requestSubmit).performClick();
		Intent gate = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(AccessCodeView.class.getName(), gate.getComponent().getClassName());
		shadowOf(a).receiveResult(gate, Activity.RESULT_OK, new Intent().putExtra("AccessValue", true));
		submitted = shadowOf(a).getNextStartedActivity();
		assertEquals(RequestSubmitted.class.getName(), submitted.getComponent().getClassName());
		return IcsServer.received(method).get(0);
	}

	@Test
	public void luxuryCarSendsTheAddressesFromItsDialogs() throws Exception {
		TaxiRequestView a = ground(4);
		assertEquals(90, a.leadMinutes);
		address(a, R.id.taxiFromBox, "Hotel lobby");
		address(a, R.id.taxiToBox, "Airport & terminal 1");
		String body = submit(a, "SaveLuxuryRequest");
		assertTrue(body, body.contains("<Destination>Airport &amp; terminal 1</Destination><PickUpAdd>Hotel lobby</PickUpAdd>"));
		assertTrue(body, body.contains("<GuestName>Smith</GuestName><RoomID>1204</RoomID>"));
	}

	@Test
	public void trainTicketForTomorrowCountsTheDayOnceAcrossTheMonthEnd() throws Exception {
		RailwayRequestView a = ground(2);
		type(a, R.id.railwayPhoneBox, "555-0100");
		type(a, R.id.railwayPassengerBox, "2");
		address(a, R.id.railwayFromBox, "Las Vegas");
		address(a, R.id.railwayToBox, "Los Angeles");
		pick(a, R.id.requestGuestDateBox, 1);
		a.selectedDate = new GregorianCalendar(2027, Calendar.JANUARY, 31, 10, 0).getTime();
		String body = submit(a, "SaveRailwayRequest");
		Calendar feb1 = new GregorianCalendar(2027, Calendar.FEBRUARY, 1, 10, 0);
		assertTrue(body, body.contains("<phoneLeftNumber>555-0100</phoneLeftNumber><RailwayDate>2027-02-01</RailwayDate>"));
		assertTrue(body, body.contains("<RequestDateTime>" + WebServiceClient.formatUtcRequestTime(feb1) + "</RequestDateTime>"));
		assertTrue(body, body.contains("<Departure>Las Vegas</Departure><Arrival>Los Angeles</Arrival><Passengers>2</Passengers>"));
	}

	@Test
	public void golfCourseBoxPicksACourseAndTheFormSendsTeeTime() throws Exception {
		GolfRequestView a = action("Golf_Personal Trainer", "WSGuestService.asmx/getLASectionInfo", "la3", null);
		assertEquals(30, a.leadMinutes);
		type(a, R.id.PhoneBox, "555-0101");
		pick(a, R.id.courseType, 1);
		assertTrue(IcsServer.received("SaveGolfRequest").isEmpty());
		pick(a, R.id.golfersBox, 3);
		String body = submit(a, "SaveGolfRequest");
		assertTrue(body, body.contains("<Course>Directions</Course>"));
		assertTrue(body, body.contains("<Phone>555-0101</Phone><Golfers>4</Golfers>"));
		assertTrue(body, body.contains("<RecreationSection>la3</RecreationSection>"));
	}

	@Test
	public void trainerAsksForABlankContactPhoneThenSends() throws Exception {
		PersonalTrainerRequest a = action("Golf_Personal Trainer", "WSGuestService.asmx/getRecreationSectionInfo", "rc1", null);
		a.findViewById(R.id.requestSubmit).performClick();
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill in: Phone", shadowOf(missing).getMessage().toString());
		missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		type(a, R.id.PhoneBox, "555-0102");
		a.onConfigurationChanged(a.getResources().getConfiguration());
		assertNull(a.findViewById(R.id.courseType));
		String body = submit(a, "SavePersonalTrainerRequest");
		assertTrue(body, body.contains("<GuestName>Smith</GuestName><RoomID>1204</RoomID>"));
		assertTrue(body, body.contains("<Phone>555-0102</Phone>"));
		assertTrue(body, body.contains("<fitnessID>rc1</fitnessID>"));
	}

	/** Creates the form for a section the server does not know: it must close after calling super.onCreate
	 * (which Robolectric does not enforce, so the flag it sets is read). */
	private static void closesCleanly(Class<? extends Activity> screen, String url) {
		Intent i = new Intent().putExtra("Language", "1").putExtra("URL", url).putExtra("sectionID", "none");
		Activity a = Robolectric.buildActivity(screen, i).create().get();
		assertTrue(a.isFinishing() && (Boolean) ReflectionHelpers.getField(a, "mCalled"));
	}

	@Test
	public void golfAndTrainerCloseWhenTheirSectionIsMissing() {
		closesCleanly(GolfRequestView.class, "WSGuestService.asmx/getLASectionInfo");
		closesCleanly(PersonalTrainerRequest.class, "WSGuestService.asmx/getRecreationSectionInfo");
	}

	@Test
	public void siteTourBoxesOpenTheirOwnPickers() {
		SiteTourRequest a = start(SiteTourRequest.class);
		type(a, R.id.SiteTourPhoneBox, "555-0103");
		pick(a, R.id.SiteTourTimeText, 1);
		pick(a, R.id.giftsText, 1);
		pick(a, R.id.partySizeText, 3);
		String body = submit(a, "SaveSiteTourRequest");
		assertTrue(body, body.contains("<Phone>555-0103</Phone><GiftChoice>Spa voucher</GiftChoice><partSize>4</partSize><Time>2:00 PM Suites and spa</Time>"));
		assertTrue(body, body.contains("<SiteTourID>st2</SiteTourID>"));
	}

	private static RestaurantReservationRequest restaurantForm() throws Exception {
		return action("Restaurant Reservation", "WSDiningService.asmx/getRestaurantById", "rs1", "restaurantId");
	}

	@Test
	public void restaurantTableIsReservedAndShowsTheSuccessScreen() throws Exception {
		RestaurantReservationRequest a = restaurantForm();
		type(a, R.id.noPeopleVal, "4");
		String body = submit(a, "SaveRestaurantReservation");
		assertTrue(body, body.contains("<GuestName>Smith</GuestName><RestaurantId>rs1</RestaurantId>"));
		assertTrue(body, body.contains("<PeopleNumber>4</PeopleNumber>"));
		assertTrue(submitted.getBooleanExtra("SAVE_RESTAURANT_REQUEST_RESULT", false));
		RequestSubmitted screen = Robolectric.buildActivity(RequestSubmitted.class, submitted).setup().get();
		assertEquals("Return to main menu", ((TextView) screen.findViewById(R.id.requestSubmittedOkButton)).getText().toString());
	}

	@Test
	public void refusedTableShowsTheServersMessageWithAButtonBackToTheForm() throws Exception {
		IcsServer.data().put("saveFails", "Fully booked at 8 PM");
		RestaurantReservationRequest a = restaurantForm();
		type(a, R.id.noPeopleVal, "4");
		submit(a, "SaveRestaurantReservation");
		assertFalse(a.isFinishing());
		RequestSubmitted screen = Robolectric.buildActivity(RequestSubmitted.class, submitted).setup().get();
		assertEquals("Fully booked at 8 PM", ((TextView) screen.findViewById(R.id.submittedText2)).getText().toString());
		TextView back = (TextView) screen.findViewById(R.id.resubmitRequestOkButton);
		assertEquals("Change the request", back.getText().toString());
		back.performClick();
		assertTrue(screen.isFinishing());
	}
}
