/*
 * Tests the main screen's cards and the screens around them against the stub server. setUp starts
 * the stub and launches the app via StartTest.startApp. It then clears queued activity intents and
 * received requests, so each test sees only what it causes. tapCard clicks a gallery card by its
 * title and returns the intent it queued; tests check the target class and extras, start the
 * target through IcsTestSupport.start and read what it shows or sent. The stub's ActivityAccess,
 * SavePartnerView and message-bank calls are checked as the exact JSON or XML strings the app
 * sent.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.startIcs;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.text;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.tornelia.GrandCasino.android.json.MainMenuItem;

import icsstub.IcsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** The main menu cards, the options menu, mailbox, unread-message notice, feedback, video and HTML page. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
	/**
	 * The main screen launched in setUp.
	 */
	private ICEMain main;
	/**
	 * Shadow of the application; started activities and services are read from its queues.
	 */
	private ShadowApplication app;

	@Before
	public void setUp() throws Exception {
		startIcs();
		main = StartTest.startApp().get();
		app = shadowOf(RuntimeEnvironment.getApplication());
		// Only activity intents are dropped; the service started at launch stays queued for
		// notificationOpensTheMailboxWhenUnreadRises.
		app.clearNextStartedActivities();
		// Clears the stub's records, so counts such as the six ActivityAccess calls cover only
		// this test's taps.
		IcsServer.clearReceived();
	}

	/** Taps the card with this title in the gallery and returns the intent it started (or null). */
	private Intent tapCard(String title) {
		// Every card whose title matches is clicked; with no match nothing is clicked, and the
		// result is whatever activity is queued, null right after setUp.
		for (int i = 0; i < main.gallery.getCount(); i++) {
			if (((MainMenuItem) main.gallery.getItemAtPosition(i)).menuTitle.equals(title)) {
				// The position doubles as the item id, and no view is passed.
				main.gallery.performItemClick(null, i, i);
			}
		}
		// Returns null for a card that starts no screen, as Café Bingo does.
		return app.getNextStartedActivity();
	}

	@Test
	public void cardsOpenTheirScreensWithTheirExtras() {
		Intent hotel = tapCard("Hotel Information");
		assertEquals(GenericSectionListView.class.getName(), hotel.getComponent().getClassName());
		assertEquals("WSGuestService.asmx/getHotelInfo", hotel.getStringExtra("URL"));
		assertEquals("1", hotel.getStringExtra("Language"));
		assertEquals("G1001", hotel.getStringExtra("guestID"));
		Intent valet = tapCard("Car Service");
		assertEquals(ValetRequestView.class.getName(), valet.getComponent().getClassName());
		assertEquals("Custom Valet", valet.getStringExtra("module"));
		assertEquals("m10", valet.getStringExtra("menuID"));
		Intent links = tapCard("Partners");
		assertEquals(LinkMenuListView.class.getName(), links.getComponent().getClassName());
		assertEquals("m3", links.getStringExtra("linkmenuID"));
		Intent video = tapCard("Welcome Video");
		assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/video/welcome.mp4", video.getStringExtra("VideoURL"));
		Intent mailbox = tapCard("Messages");
		assertEquals(MessagesListActivity.class.getName(), mailbox.getComponent().getClassName());
		assertEquals("1", mailbox.getStringExtra("Language"));
		assertEquals(null, tapCard("Café Bingo"));
		assertEquals("Café Bingo is not supported in this version.", ShadowToast.getTextOfLatestToast());
		// One ActivityAccess call per tap, six with the unsupported card; they arrive
		// asynchronously, so waitFor polls until all six are in.
		waitFor(() -> IcsServer.received("ActivityAccess").size() == 6);
		assertTrue(IcsServer.received("ActivityAccess").contains(
				"{\"functionName\":\"Partners\",\"userId\":\"G1001\",\"functionId\":\"m3\"}"));
		assertTrue(IcsServer.received("ActivityAccess").contains(
				"{\"functionName\":\"Café Bingo\",\"userId\":\"G1001\",\"functionId\":\"m18\"}"));
	}

	@Test
	public void linkCardRecordsThePartnerViewAndOpensTheBrowser() throws Exception {
		Intent browser = tapCard("Casino Website");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18080/casino", browser.getDataString());
		// The link card records its id m17 with the stub before opening the browser.
		assertTrue(IcsServer.received("SavePartnerView").get(0).contains("<PartnerId>m17</PartnerId>"));
		// No app can open the link: the invalid-URL text shows.
		app.checkActivities(true);
		// With activity checking on, the unresolvable browser intent is not queued, so the tap
		// returns null.
		assertEquals(null, tapCard("Casino Website"));
		assertEquals("This link can't be opened.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapCardOpensTheHotelAddress() {
		Intent map = tapCard("Map & Directions");
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The hotel address is URL-encoded, spaces as %20, into a geo: query.
		assertEquals("geo:0,0?q=777%20Casino%20Drive,Las%20Vegas%20NV", map.getDataString());
	}

	@Test
	public void optionsMenuShowsTheMailboxAndGoesHome() {
		RoboMenu menu = new RoboMenu(main);
		// The menu is filled by calling onCreateOptionsMenu directly on a RoboMenu.
		main.onCreateOptionsMenu(menu);
		assertEquals("Mailbox", menu.findItem(R.id.message).getTitle().toString());
		shadowOf(main).clickMenuItem(R.id.message);
		Intent mailbox = app.getNextStartedActivity();
		assertEquals("G1001", mailbox.getStringExtra("guestID"));
		// Each screen gets the extras it needs to open; both web screens need an "HTML" extra.
		Activity[] screens = {start(MessagesListActivity.class, mailbox), start(Feedback.class),
				start(GenericWebView.class, new Intent().putExtra("HTML", "x")),
				start(MessageDetailsActivity.class, new Intent().putExtra("HTML", "x"))};
		for (Activity screen : screens) {
			menu = new RoboMenu(screen);
			screen.onCreateOptionsMenu(menu);
			assertEquals("Mailbox", menu.findItem(R.id.message).getTitle().toString());
			// Home must start ICEMain and finish the current screen.
			shadowOf(screen).clickMenuItem(R.id.home);
			Intent home = app.getNextStartedActivity();
			assertEquals(ICEMain.class.getName(), home.getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void mailboxListsMessagesAndOpensOne() throws Exception {
		shadowOf(main).clickMenuItem(R.id.message);
		MessagesListActivity list = start(MessagesListActivity.class, app.getNextStartedActivity());
		// Opening the mailbox sends the guest and language as JSON to getUserMessageBank.
		assertEquals("{\"guestId\":\"G1001\",\"languageId\":\"1\"}", IcsServer.received("getUserMessageBank").get(0));
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// Makes the ListView create its child views; getChildAt reads them below.
		shadowOf(listView).populateItems();
		View first = listView.getChildAt(0);
		assertEquals("Front Desk", text(first, R.id.messageTitile));
		// Only the unread first message shows the unread icon.
		assertEquals(View.VISIBLE, first.findViewById(R.id.unreadMessageIcon).getVisibility());
		assertEquals(View.GONE, listView.getChildAt(1).findViewById(R.id.unreadMessageIcon).getVisibility());
		shadowOf(listView).performItemClick(0);
		MessageDetailsActivity details = start(MessageDetailsActivity.class, app.getNextStartedActivity());
		assertEquals("Front Desk", text(details, R.id.FromName));
		assertEquals("12/15/2026", text(details, R.id.date));
		assertEquals("09:30 AM", text(details, R.id.time));
		// The message's "#" reaches the WebView encoded as %23.
		assertTrue(shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadData().data
				.contains("<p>Welcome to the Grand Casino &ndash; FA&%23199;ADE tours daily.</p>"));

		// The stub has no messages for G9999, so the empty text shows.
		list = start(MessagesListActivity.class, new Intent().putExtra("guestID", "G9999").putExtra("Language", "1"));
		assertEquals("You have no messages.", text(list, R.id.noMsgTx));
	}

	@Test
	public void notificationOpensTheMailboxWhenUnreadRises() throws Exception {
		// The service intent queued at launch, kept by setUp's clear.
		Intent start = app.getNextStartedService();
		assertEquals(NotifyingService.class.getName(), start.getComponent().getClassName());
		// startCommand runs the service's first unread-count check.
		ServiceController<NotifyingService> service = Robolectric.buildService(NotifyingService.class, start).create().startCommand(0, 1);
		ShadowNotificationManager notices = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
		// The notice is posted under id R.string.ICEMessages once the count arrives, so waitFor
		// polls for it.
		Notification notice = waitFor(() -> notices.getNotification(R.string.ICEMessages));
		assertEquals("You have 1 new messages", notice.extras.getString(Notification.EXTRA_TITLE));
		Intent mailbox = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(MessagesListActivity.class.getName(), mailbox.getComponent().getClassName());
		assertEquals("G1001", mailbox.getStringExtra("guestID"));
		assertEquals("{\"guestId\":\"G1001\",\"languageId\":\"1\"}", IcsServer.received("getUserMessageBankCount").get(0));

		// The message is copied through its JSON text, so the added entry is a separate object;
		// changing one later leaves the other alone.
		JSONObject more = new JSONObject(IcsServer.data().getJSONArray("messages").getJSONObject(0).toString());
		IcsServer.data().getJSONArray("messages").put(more);
		// Runs one count check directly instead of waiting for the service's next one.
		new MessageCountTask(service.get()).run();
		assertEquals("You have 2 new messages",
				notices.getNotification(R.string.ICEMessages).extras.getString(Notification.EXTRA_TITLE));
		// All read (0), then one new: the notice counts the new one from 0.
		JSONArray messages = IcsServer.data().getJSONArray("messages");
		for (int i = 0; i < messages.length(); i++) {
			messages.getJSONObject(i).put("MessageStatus", "Read");
		}
		// With all read this check sees 0, so the next unread is counted from 0.
		new MessageCountTask(service.get()).run();
		messages.getJSONObject(0).put("MessageStatus", "UnRead");
		new MessageCountTask(service.get()).run();
		assertEquals("You have 1 new messages",
				notices.getNotification(R.string.ICEMessages).extras.getString(Notification.EXTRA_TITLE));
		service.destroy();
	}

	@Test
	public void feedbackIconSendsTheSupportMail() {
		shadowOf(main).clickMenuItem(R.id.feedback);
		Feedback feedback = start(Feedback.class, app.getNextStartedActivity());
		// The email icon starts a plain-text ACTION_SEND to the email_to address with the support
		// subject.
		feedback.findViewById(R.id.feedback_email_icon).performClick();
		Intent mail = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] {feedback.getString(R.string.email_to)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(feedback.getString(R.string.support_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void videoPlaysItsUrlAndClosesWhenDone() {
		VideoPlayerActivity player = start(VideoPlayerActivity.class, tapCard("Welcome Video"));
		VideoView video = (VideoView) player.findViewById(R.id.video);
		assertEquals("http://127.0.0.1:18080/video/welcome.mp4", shadowOf(video).getVideoURIString());
		// Finishing playback finishes the player.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());

		// With no VideoURL extra the player finishes at once and toasts "No Video Set".
		assertTrue(start(VideoPlayerActivity.class, new Intent()).isFinishing());
		assertEquals("No Video Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void htmlPageShowsItsTitleAndHtml() {
		GenericWebView page = start(GenericWebView.class,
				new Intent().putExtra("Title", "Spa").putExtra("HTML", "<p>Open 9–9</p>"));
		assertEquals("Spa", text(page, R.id.title_bar_text));
		String data = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData().data;
		// The en dash in the HTML is sent as "&ndash;".
		assertTrue(data, data.contains("<body><p>Open 9&ndash;9</p></body>"));
		// A '#' would end the page where the URL's fragment starts.
		assertTrue(data, !data.contains("#") && data.contains("color:%23"));
	}
}
