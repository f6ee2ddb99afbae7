package com.tornelia.GrandCasino.android.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.model.Booking;
import com.tornelia.GrandCasino.android.model.GameTable;
import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 9: checkout totals, guest details and access gate, confirm and send the order. */
@RunWith(RobolectricTestRunner.class)
public class DiningCheckoutTest {
	private long slot;

	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		// The store as DiningStore.loadStore maps getDiningStore: LeadTime 20, TaxRate 10,
		// ServiceFee "$" 3 taxable, Gratuite "%" 15 not taxable.
		GameTable s = new GameTable();
		s.setCapacity("20");
		s.setMinBet(10);
		s.setDealer("$");
		s.setMaxBet(3);
		s.setStatus("1");
		s.setLayout("%");
		s.setLimit(15);
		s.setType("0");
		DiningStore.store = s;
		// The order header as DiningStoreTopMenus fills it from DiningStore's proposed slot.
		Calendar hotel = WebServiceClient.applyTimeOffset(new Date(), ICEMain.hotelTimeOffset);
		slot = hotel.getTimeInMillis() + 300000;
		slot += 20 * 60000L - slot % 300000;
		Booking o = DiningStoreTopMenus.sharedSession = new Booking();
		o.setChannel("1");
		o.setBookingId("G1001");
		o.setTimestamp(slot);
		DiningStoreItemByMenu.cartItems.clear();
		AccessCodeStorage.resetAccessGranted();
		DiningStoreMenusWithOptions.cartTotalPrice = 0;
		DiningStoreMenusWithOptions.cartItemCount = 0;
	}

	/** A cart line with one checked option, as DiningItemClickListener and addSelectedItemsToCart fill it. */
	private static void add(String id, String name, double price, double tax, String minimum, int lead) {
		SessionInfo line = new SessionInfo();
		line.activate();
		line.setAddress("tm1");
		line.setEmail("Lunch");
		line.setPhone("sm1");
		line.setName("Mains");
		line.setToken(id);
		line.setUserId(name);
		line.setBalance(price);
		line.setBonus(tax);
		line.setCity("");
		line.setLevel(lead);
		line.setAvatarUrl(minimum);
		ModifierInfo o = new ModifierInfo();
		o.setItemId("x" + id);
		o.setItemName("Extra cheese");
		o.setPrice("1");
		o.setTax("0.1");
		o.setWeight("1");
		o.setChecked(true);
		o.setRate(1);
		o.setAmount(0.1);
		o.setGroups(new ArrayList<ModifierGroup>());
		ModifierGroup g = new ModifierGroup();
		g.setGroupId("g" + id);
		g.setTitle("Extras");
		g.setActive(true);
		g.setOptions(new ArrayList<ModifierInfo>(java.util.List.of(o)));
		ArrayList<ModifierGroup> groups = new ArrayList<ModifierGroup>(java.util.List.of(g));
		line.setCredit(price + 1);
		line.setPoints(tax + 0.1);
		DiningStoreItemByMenu.cartItems.put(line, groups);
		DiningStoreMenusWithOptions.cartTotalPrice += price + 1;
		DiningStoreMenusWithOptions.cartItemCount++;
	}

	private static DiningStoreCheckout checkout() {
		// A sandwich at 20.00 (tax 1.50, minimum met, lead 10) and a soup at 5.00 under its
		// minimum of 10 (its tax is not counted) with a lead of 60 minutes.
		add("11", "Club Sandwich", 19, 1.4, "5", 10);
		add("12", "Soup", 4, 0.3, "10", 60);
		return Robolectric.buildActivity(DiningStoreCheckout.class).setup().get();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The price shown in the table row at index (negative: from the end). */
	private static String row(Activity a, int index) {
		ViewGroup t = (TableLayout) a.findViewById(R.id.itemtl);
		return text(t.getChildAt(index < 0 ? t.getChildCount() + index : index), R.id.itemprice);
	}

	private static View rowNamed(Activity a, String name) {
		ViewGroup t = (TableLayout) a.findViewById(R.id.itemtl);
		for (int i = 0;; i++) {
			if (t.getChildAt(i).findViewById(R.id.itemname) != null && name.equals(text(t.getChildAt(i), R.id.itemname))) {
				return t.getChildAt(i);
			}
		}
	}

	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	private static String tag(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void checkoutShowsLinesTotalsAndMovedTimeAndDeletesALineAfterAsking() {
		DiningStoreCheckout c = checkout();
		assertEquals("$ 20.00", text(rowNamed(c, "Club Sandwich"), R.id.itemprice));
		// Fee $3, gratuity 15% of 25, tax 1.50 + 10% of the taxable fee, total.
		assertEquals("$3.00", row(c, -7));
		assertEquals("$3.75", row(c, -5));
		assertEquals("$1.80", row(c, -3));
		assertEquals("$33.55", row(c, -1));
		// The soup's 60 minutes exceed the store's 20: the time moves later and the guest is told.
		long moved = DiningStoreTopMenus.sharedSession.getTimestamp();
		assertTrue(moved >= slot + 35 * 60000L);
		assertTrue(c.storeDialog.isShowing());

		rowNamed(c, "Club Sandwich").findViewById(R.id.btndelcartitem).performClick();
		assertTrue(c.cartDialog.isShowing());
		assertEquals(2, DiningStoreItemByMenu.cartItems.size());
		c.cartDialog.findViewById(R.id.tv_AlertOkTitleText).performClick();
		assertEquals(1, DiningStoreItemByMenu.cartItems.size());
		assertEquals("$5.00", text(c, R.id.price));
		assertEquals("1 items", text(c, R.id.item));
		// 5.00 + gratuity 0.75 + fee 3.00 + tax 0.30 on the fee.
		assertEquals("$9.05", row(c, -1));
	}

	@Test
	public void guestDetailsAreRequiredAndTheAccessGateRunsBeforeConfirm() {
		DiningStoreCheckout empty = Robolectric.buildActivity(DiningStoreCheckout.class).setup().get();
		assertTrue(empty.noItemsDialog.isShowing());

		DiningStoreCheckout c = checkout();
		type(c, R.id.requestGuestNameBox, "Smith");
		type(c, R.id.requestGuestRoomBox, "");
		c.findViewById(R.id.requestSubmit).performClick();
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(missing).getMessage().toString();
		assertTrue(message, message.contains("Room") && message.contains("Number of people") && !message.contains("Name"));
		missing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNull(shadowOf(c).getNextStartedActivity());

		// SMS stays optional; the access code screen opens before the order goes on.
		type(c, R.id.requestGuestRoomBox, "1204");
		type(c, R.id.requestnoofpeople, "2");
		c.findViewById(R.id.requestSubmit).performClick();
		Intent gate = shadowOf(c).getNextStartedActivity();
		assertEquals(AccessCodeView.class.getName(), gate.getComponent().getClassName());
		assertNull(shadowOf(c).getNextStartedActivity());
		AccessCodeView a = Robolectric.buildActivity(AccessCodeView.class, gate).setup().get();
		a.accessCodeBox.setText("4321");
		a.findViewById(R.id.AccessOK).performClick();
		shadowOf(c).receiveResult(gate, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());

		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(DiningStoreConfirmScreen.class.getName(), next.getComponent().getClassName());
		Booking o = DiningStoreTopMenus.sharedSession;
		assertEquals("Smith|1204|2|false", o.getGuestName() + "|" + o.getRoomNumber() + "|" + o.getComment() + "|" + o.isConfirmed());
	}

	@Test
	public void confirmShowsTheOrderMovesATooEarlyTimeAndSendsIt() {
		DiningStoreCheckout c = checkout();
		type(c, R.id.requestGuestNameBox, "Smith");
		type(c, R.id.requestGuestRoomBox, "1204");
		type(c, R.id.requestnoofpeople, "2");
		c.findViewById(R.id.requestSmsCheck).performClick();
		c.findViewById(R.id.requestSmsProvider).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		type(c, R.id.requestSmsPhoneBox, "5551234");
		c.submit();
		Intent i = shadowOf(c).getNextStartedActivity();
		// The guest lingers: the order time is now earlier than the soup's lead time allows.
		long moved = DiningStoreTopMenus.sharedSession.getTimestamp();
		DiningStoreTopMenus.sharedSession.setTimestamp(moved - 3600000);
		DiningStoreConfirmScreen s = Robolectric.buildActivity(DiningStoreConfirmScreen.class, i).setup().get();
		assertEquals("Smith|1204|2|Yes|5551234|Verizon", text(s, R.id.dg_textView) + "|" + text(s, R.id.tv_room) + "|"
				+ text(s, R.id.tv_numpeople) + "|" + text(s, R.id.tv_smsconf) + "|" + text(s, R.id.tv_number) + "|" + text(s, R.id.tv_carriername));
		assertTrue(s.confirmDialog.isShowing());
		assertTrue(DiningStoreTopMenus.sharedSession.getTimestamp() >= moved);

		s.findViewById(R.id.btnconforder).performClick();
		String xml = IcsServer.received("SaveDiningOrder").get(0);
		assertEquals(DiningStoreTopMenus.sharedSession.getCheckIn(), tag(xml, "RequestDateTime"));
		assertTrue(xml, xml.contains("<GuestId>G1001</GuestId><GuestName>Smith</GuestName><RoomNumber>1204</RoomNumber>"));
		assertTrue(xml, xml.contains("<IfSmsRequest>1</IfSmsRequest><SmsPhone>5551234</SmsPhone><SmsProvider>sp-2</SmsProvider>"));
		assertTrue(xml, xml.contains("<SubTotal>25.0</SubTotal><Gratuity>3.75</Gratuity><DeliveryFee>3.0</DeliveryFee><Tax>1.8</Tax>"));
		assertEquals(33.55, Double.parseDouble(tag(xml, "TotalPrice")), 1e-9);
		assertEquals("2", tag(xml, "NumPeople"));
		assertEquals(2, xml.split("<selectedItemData>").length - 1);
		assertTrue(xml, xml.contains("<ItemId>12</ItemId><ItemName>Soup</ItemName><ItemNum>1</ItemNum><Price>4.0</Price><Tax>0.3</Tax><TotalPrice>5.0</TotalPrice>"));
		assertTrue(xml, xml.contains("<ModifierGroup><ModGrpId>g12</ModGrpId><Title>Extras</Title><Modifiers><ModifierInfo><ItemId>x12</ItemId>"));

		Intent done = shadowOf(s).getNextStartedActivity();
		assertEquals(RequestSubmitted.class.getName(), done.getComponent().getClassName());
		assertEquals("Thank you for your order", done.getStringExtra("ThankYouTitle1"));
		assertEquals("Your meal is on its way.", done.getStringExtra("ThankYouTitle2"));
		assertTrue(DiningStoreItemByMenu.cartItems.isEmpty());
		assertTrue(s.isFinishing());
	}
}
