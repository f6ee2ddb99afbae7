package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.assertEquals;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import icsstub.IcsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: hotel information, local attractions and recreation, links menus, transportation, restaurants. */
@RunWith(RobolectricTestRunner.class)
public class InfoSectionsTest {
	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
	}

	private static Intent extras(Class<?> screen, String... kv) {
		Intent i = new Intent().setClassName("com.tornelia.GrandCasino.android.ice", screen.getName());
		i.putExtra("Language", "1");
		for (int k = 0; k < kv.length; k += 2) {
			i.putExtra(kv[k], kv[k + 1]);
		}
		return i;
	}

	private static ListView list(Activity a) {
		ListView lv = a.findViewById(R.id.listLayoutListView);
		return lv != null ? lv : (ListView) a.findViewById(R.id.listView1);
	}

	/** Taps row pos and returns what the screen started (null if nothing). */
	private static Intent tap(Activity a, int pos) {
		list(a).performItemClick(null, pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertOpens(Intent i, Class<?> screen) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
	}

	@Test
	public void hotelInformationOpensSectionTextOrSaysNoData() throws Exception {
		Activity a = start(extras(GenericSectionListView.class, "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo"));
		assertEquals(3, list(a).getAdapter().getCount());
		Intent web = tap(a, 1);
		assertOpens(web, GenericWebView.class);
		assertEquals("Pool", web.getStringExtra("Title"));
		assertTrue(web.getStringExtra("HTML").contains("7 am"));
		assertNull(tap(a, 2));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void sectionListWithoutDataDoesNotShowThePreviousSections() throws Exception {
		start(extras(GenericSectionListView.class, "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo"));
		Activity a = start(extras(GenericSectionListView.class, "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo", "Language", "7"));
		assertNull(list(a).getAdapter());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void localAttractionsOpenPartnerLinkSubMenuAndGolfForm() throws Exception {
		Activity a = start(extras(LocalAttrMenuListView.class, "guestID", "G1001", "MenuFunctionURL", "WSGuestService.asmx/getUserLAMenus",
				"InfoFunctionURL", "WSGuestService.asmx/getLocalAttractionsInfo", "SubSectionFunctionURL", "WSGuestService.asmx/getLASectionInfo"));
		assertEquals(3, list(a).getAdapter().getCount());
		assertEquals("http://127.0.0.1:18080/museum", tap(a, 0).getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>la1</PartnerId>"));
		Activity links = start(tap(a, 1));
		assertEquals(1, list(links).getAdapter().getCount());
		Activity details = start(tap(a, 2));
		Intent web = tap(details, 1);
		assertEquals("Directions", web.getStringExtra("Title"));
		Button action = details.findViewById(R.id.requestOnBtnClick);
		assertEquals("Book a tee time", action.getText().toString());
		action.performClick();
		Intent golf = shadowOf(details).getNextStartedActivity();
		assertOpens(golf, GolfRequestView.class);
		assertEquals("la3", golf.getStringExtra("sectionID"));
		assertEquals("WSGuestService.asmx/getLASectionInfo", golf.getStringExtra("URL"));
	}

	@Test
	public void recreationTrainerSectionOpensPersonalTrainerForm() throws Exception {
		Activity a = start(extras(LocalAttrMenuListView.class, "guestID", "G1001", "MenuFunctionURL", "WSGuestService.asmx/getUserRecreationMenus",
				"InfoFunctionURL", "WSGuestService.asmx/getRecreationInfo", "SubSectionFunctionURL", "WSGuestService.asmx/getRecreationSectionInfo"));
		Activity details = start(tap(a, 0));
		details.findViewById(R.id.requestOnBtnClick).performClick();
		assertOpens(shadowOf(details).getNextStartedActivity(), PersonalTrainerRequest.class);
	}

	@Test
	public void linksMenuRecordsPartnerViewAndOpensSite() throws Exception {
		Activity a = start(extras(LinkMenuListView.class, "title", "Partners", "linkmenuID", "m3",
				"menuID", "00000000-0000-0000-0000-000000000000"));
		assertEquals(2, list(a).getAdapter().getCount());
		Intent site = tap(a, 1);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://127.0.0.1:18080/tickets", site.getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>p2</PartnerId>"));
	}

	@Test
	public void transportationOpensAirlineCheckInAndGroundForms() throws Exception {
		Activity a = start(extras(TransportationSectionListView.class, "guestID", "G1001", "title", "Transportation",
				"MenuFunctionURL", "WSTransportationService.asmx/getTransportationSections"));
		Activity air = start(tap(a, 0));
		assertEquals(1, list(air).getAdapter().getCount());
		Activity passes = start(tap(air, 0));
		assertEquals("http://127.0.0.1:18080/checkin/sun", tap(passes, 1).getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>al2</PartnerId>"));
		Activity ground = start(tap(a, 1));
		Intent shuttle = tap(ground, 0);
		assertOpens(shuttle, TransportationRequestView.class);
		assertEquals("gt1", shuttle.getStringExtra("DetailId"));
		assertOpens(tap(ground, 2), RailwayRequestView.class);
		Intent luxury = tap(ground, 4);
		assertOpens(luxury, TaxiRequestView.class);
		assertEquals("Luxury", luxury.getStringExtra("SystemFunction"));
	}

	@Test
	public void restaurantsOpenStoreVideoDetailsAndReservation() throws Exception {
		Activity a = start(extras(DiningSection.class, "guestID", "G1001", "title", "Dining"));
		Intent store = tap(a, 0);
		assertOpens(store, DiningStore.class);
		assertEquals("In-Room Dining", store.getStringExtra("SectionTitle"));
		Activity restaurants = start(tap(a, 1));
		assertEquals(4, list(restaurants).getAdapter().getCount());
		Intent video = tap(restaurants, 1);
		assertOpens(video, VideoPlayerActivity.class);
		assertEquals("http://127.0.0.1:18080/video/steakhouse.mp4", video.getStringExtra("VideoURL"));
		Activity details = start(tap(restaurants, 0));
		assertEquals(2, list(details).getAdapter().getCount());
		details.findViewById(R.id.requestOnBtnClick).performClick();
		Intent form = shadowOf(details).getNextStartedActivity();
		assertOpens(form, RestaurantReservationRequest.class);
		assertEquals("rs1", form.getStringExtra("restaurantID"));
		assertEquals("60", form.getStringExtra("leadTime"));
	}
}
