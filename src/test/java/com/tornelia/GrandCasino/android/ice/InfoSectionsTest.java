/*
 * Starts each information screen with the extras the app passes and checks what its rows open.
 * Most checks read the intent a tap starts rather than starting the next screen, while IcsServer
 * logs the requests sent. Taps on outside links must also post a partner view, checked by finding
 * the partner id in the logged request body. A failed or missing reply must leave the list without
 * an adapter rather than showing earlier data.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.list;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import icsstub.IcsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The information sections: hotel information, local attractions and recreation, links menus, transportation, restaurants. */
@RunWith(RobolectricTestRunner.class)
public class InfoSectionsTest {
	/**
	 * Restarts IcsServer with fresh data and an empty log, then loads the language 1 descriptions
	 * before any screen starts.
	 */
	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
	}

	/**
	 * Compares only the target class name, since these intents are built by the tapped screens,
	 * not here.
	 */
	private static void assertOpens(Intent i, Class<?> screen) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
	}

	@Test
	public void hotelInformationOpensSectionTextOrSaysNoData() throws Exception {
		Activity a = start(GenericSectionListView.class, "Language", "1", "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo");
		// Three hotel sections come back; row 1 carries HTML text and row 2 has nothing to show.
		assertEquals(3, list(a).getAdapter().getCount());
		Intent web = tap(a, 1);
		assertOpens(web, GenericWebView.class);
		assertEquals("Pool", web.getStringExtra("Title"));
		assertTrue(web.getStringExtra("HTML").contains("7 am"));
		// A section with nothing to show starts no screen and only shows a toast.
		assertNull(tap(a, 2));
		assertEquals("There is nothing to show here yet.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sectionListsWithoutDataDoNotShowThePreviousSections() throws Exception {
		// The first start fills a list in language 1; the second, in language 7, gets an unusable
		// reply and must have no adapter at all, not the first screen's sections.
		start(GenericSectionListView.class, "Language", "1", "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo");
		Activity a = start(GenericSectionListView.class, "Language", "7", "guestID", "G1001", "URL", "WSGuestService.asmx/getHotelInfo");
		assertNull(list(a).getAdapter());
		// An alert is shown in place of the list.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// A menu whose section info is missing.
		IcsServer.data().getJSONObject("json").remove("wsguestservice.asmx/getlocalattractionsinfo");
		a = start(LocalAttrMenuListView.class, "Language", "1", "guestID", "G1001", "MenuFunctionURL", "WSGuestService.asmx/getUserLAMenus",
				"InfoFunctionURL", "WSGuestService.asmx/getLocalAttractionsInfo");
		assertNull(list(a).getAdapter());
	}

	@Test
	public void localAttractionsOpenPartnerLinkSubMenuAndGolfForm() throws Exception {
		Activity a = start(LocalAttrMenuListView.class, "Language", "1", "guestID", "G1001", "MenuFunctionURL", "WSGuestService.asmx/getUserLAMenus",
				"InfoFunctionURL", "WSGuestService.asmx/getLocalAttractionsInfo", "SubSectionFunctionURL", "WSGuestService.asmx/getLASectionInfo");
		assertEquals(3, list(a).getAdapter().getCount());
		// Row 0 is a partner link: the tap opens its URL and posts SavePartnerView with PartnerId
		// la1 in the XML body.
		assertEquals("http://127.0.0.1:18080/museum", tap(a, 0).getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>la1</PartnerId>"));
		// Row 1 opens a links submenu holding one entry.
		Activity links = start(tap(a, 1));
		assertEquals(1, list(links).getAdapter().getCount());
		Activity details = start(tap(a, 2));
		Intent web = tap(details, 1);
		assertEquals("Directions", web.getStringExtra("Title"));
		// The details screen's action button takes its label from the section data and opens the
		// golf form.
		Button action = details.findViewById(R.id.requestOnBtnClick);
		assertEquals("Book a tee time", action.getText().toString());
		action.performClick();
		Intent golf = shadowOf(details).getNextStartedActivity();
		assertOpens(golf, GolfRequestView.class);
		// The golf form receives the section id and the subsection method URL to load its own
		// data.
		assertEquals("la3", golf.getStringExtra("sectionID"));
		assertEquals("WSGuestService.asmx/getLASectionInfo", golf.getStringExtra("URL"));
	}

	@Test
	public void recreationTrainerSectionOpensPersonalTrainerForm() throws Exception {
		Activity a = start(LocalAttrMenuListView.class, "Language", "1", "guestID", "G1001", "MenuFunctionURL", "WSGuestService.asmx/getUserRecreationMenus",
				"InfoFunctionURL", "WSGuestService.asmx/getRecreationInfo", "SubSectionFunctionURL", "WSGuestService.asmx/getRecreationSectionInfo");
		Activity details = start(tap(a, 0));
		details.findViewById(R.id.requestOnBtnClick).performClick();
		// The trainer section's action button opens the personal trainer form instead of the golf
		// form.
		assertOpens(shadowOf(details).getNextStartedActivity(), PersonalTrainerRequest.class);
	}

	@Test
	public void linksMenuRecordsPartnerViewAndOpensSite() throws Exception {
		Activity a = start(LinkMenuListView.class, "Language", "1", "title", "Partners", "linkmenuID", "m3",
				"menuID", "00000000-0000-0000-0000-000000000000");
		// Two links; row 1 opens its site with ACTION_VIEW and records the partner view for p2.
		assertEquals(2, list(a).getAdapter().getCount());
		Intent site = tap(a, 1);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://127.0.0.1:18080/tickets", site.getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>p2</PartnerId>"));
	}

	@Test
	public void transportationOpensAirlineCheckInAndGroundForms() throws Exception {
		Activity a = start(TransportationSectionListView.class, "Language", "1", "guestID", "G1001", "title", "Transportation",
				"MenuFunctionURL", "WSTransportationService.asmx/getTransportationSections");
		// Row 0 opens the airline list; its one airline opens a list of check-in links, and row 1
		// of those goes to its site.
		Activity air = start(tap(a, 0));
		assertEquals(1, list(air).getAdapter().getCount());
		Activity passes = start(tap(air, 0));
		assertEquals("http://127.0.0.1:18080/checkin/sun", tap(passes, 1).getDataString());
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>al2</PartnerId>"));
		Activity ground = start(tap(a, 1));
		// Ground row 0 is the shuttle form with DetailId gt1; rows 2 and 4 open the railway and
		// taxi forms, the taxi with SystemFunction Luxury.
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
		Activity a = start(DiningSection.class, "Language", "1", "guestID", "G1001", "title", "Dining");
		// Row 0 of the dining section starts the in-room store with its section title; row 1 lists
		// four restaurants.
		Intent store = tap(a, 0);
		assertOpens(store, DiningStore.class);
		assertEquals("In-Room Dining", store.getStringExtra("SectionTitle"));
		Activity restaurants = start(tap(a, 1));
		assertEquals(4, list(restaurants).getAdapter().getCount());
		// Restaurant row 1 plays a video from its URL instead of opening details.
		Intent video = tap(restaurants, 1);
		assertOpens(video, VideoPlayerActivity.class);
		assertEquals("http://127.0.0.1:18080/video/steakhouse.mp4", video.getStringExtra("VideoURL"));
		Activity details = start(tap(restaurants, 0));
		assertEquals(2, list(details).getAdapter().getCount());
		// The reservation form receives the restaurant id and its lead time of 60, both as
		// strings.
		details.findViewById(R.id.requestOnBtnClick).performClick();
		Intent form = shadowOf(details).getNextStartedActivity();
		assertOpens(form, RestaurantReservationRequest.class);
		assertEquals("rs1", form.getStringExtra("restaurantID"));
		assertEquals("60", form.getStringExtra("leadTime"));
	}
}
