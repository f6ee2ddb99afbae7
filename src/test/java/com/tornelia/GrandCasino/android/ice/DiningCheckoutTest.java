/*
 * Drives in-room dining from entering the store to a sent order. The cart and totals live in
 * static fields of DiningStoreItemByMenu and DiningStoreMenusWithOptions, and the order in the
 * static DiningStoreTopMenus.sharedSession booking. setUp clears those fields before each test,
 * and tests read and change sharedSession directly. checkout() walks from the store down to each
 * item, adds two items and opens DiningStoreCheckout. Tests then check its price table, line
 * deletion, required fields, the access gate, the confirm screen and the SaveDiningOrder XML.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.find;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.storeIntent;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tap;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.text;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.tornelia.GrandCasino.android.model.Booking;
import com.tornelia.GrandCasino.android.network.AccessCodeStorage;

import icsstub.IcsServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-room dining checkout: totals, guest details and access gate, confirming and sending the order. */
@RunWith(RobolectricTestRunner.class)
public class DiningCheckoutTest {
	/**
	 * The order time right after the cart is filled and before checkout opens, so a test can
	 * measure how far checkout moved it.
	 */
	private static long slot;

	@Before
	public void setUp() throws Exception {
		IcsTestSupport.startIcs();
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		// Without these resets, the previous test's cart, option groups, price and count would
		// carry over.
		DiningStoreItemByMenu.cartItems.clear();
		DiningStoreMenusWithOptions.groupsByKey.clear();
		DiningStoreMenusWithOptions.cartTotalPrice = 0;
		DiningStoreMenusWithOptions.cartItemCount = 0;
		// Makes the access code screen open on each checkout submit.
		AccessCodeStorage.resetAccessGranted();
	}

	/** Opens the item at pos, ticks the named option, and adds it through the cart button and the instructions popup's Yes. */
	private static void add(Activity items, int pos, String option) throws Exception {
		// tap returns the intent for the row at pos, and start opens that item screen.
		Activity item = start(tap(items, pos));
		// A null option adds the item without ticking any option.
		if (option != null) {
			((View) find(item.getWindow().getDecorView(), option).getParent()).findViewById(R.id.cb_optionselection).performClick();
		}
		item.findViewById(R.id.btn_cart).performClick();
		// The cart button opens the instructions popup, and the item is added through its Yes.
		ShadowDialog.getLatestDialog().findViewById(R.id.idinstyes).performClick();
	}

	/**
	 * Enters the store of the stand-in (lead time 30, tax 8%, fee $2 taxable, gratuity 15% untaxed) and fills the
	 * cart as the app does: a fried omelette (12.50, tax 1.00) and a smoothie (7.50, tax 0.60 not counted as it is
	 * under its minimum of 10; lead time 60 minutes). Then opens the checkout as the upsell's "no thanks" does.
	 */
	private static DiningStoreCheckout checkout() throws Exception {
		DiningStore store = start(storeIntent());
		// Entering the store queues the first menu list, which is started next.
		store.findViewById(R.id.btn_submit).performClick();
		Activity sub = start(tap(start(shadowOf(store).getNextStartedActivity()), 0));
		// Sub-menu row 0 leads to the omelette, taken with option "Fried"; row 1 leads to the
		// smoothie.
		add(start(tap(sub, 0)), 0, "Fried");
		add(start(tap(sub, 1)), 0, null);
		// Read once the cart is full and before DiningStoreCheckout runs.
		slot = DiningStoreTopMenus.sharedSession.getTimestamp();
		return start(DiningStoreCheckout.class);
	}

	/** The price shown in the table row at index (negative: from the end). */
	private static String row(Activity a, int index) {
		ViewGroup t = (TableLayout) a.findViewById(R.id.itemtl);
		// A negative index counts from the end: -1 is the last row, the total.
		return text(t.getChildAt(index < 0 ? t.getChildCount() + index : index), R.id.itemprice);
	}

	private static View rowNamed(Activity a, String name) {
		ViewGroup t = (TableLayout) a.findViewById(R.id.itemtl);
		// If no row has the name, getChildAt eventually returns null and the call throws, failing
		// the test.
		for (int i = 0;; i++) {
			// Rows without an item name view, such as the total rows, are skipped.
			if (t.getChildAt(i).findViewById(R.id.itemname) != null && name.equals(text(t.getChildAt(i), R.id.itemname))) {
				return t.getChildAt(i);
			}
		}
	}

	private static String tag(String xml, String tag) {
		// Captures the text of the first tag pair only; for example "<NumPeople>2</NumPeople>"
		// gives "2", and an absent tag gives null.
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void checkoutShowsLinesTotalsAndMovedTimeAndDeletesALineAfterAsking() throws Exception {
		DiningStoreCheckout c = checkout();
		// Item lines show a space after "$", unlike the total rows.
		assertEquals("$ 12.50", text(rowNamed(c, "Omelette"), R.id.itemprice));
		// Fee $2, gratuity 15% of 20.00, tax 1.00 + 8% of the taxable fee, total.
		assertEquals("$2.00", row(c, -7));
		assertEquals("$3.00", row(c, -5));
		assertEquals("$1.16", row(c, -3));
		// 20.00 + 2.00 + 3.00 + 1.16 = 26.16; the smoothie's 0.60 tax is not part of the 1.16.
		assertEquals("$26.16", row(c, -1));
		// The smoothie's 60 minutes exceed the store's 30: the time moves later and the guest is told.
		assertTrue(DiningStoreTopMenus.sharedSession.getTimestamp() >= slot + 25 * 60000L);
		// storeDialog tells the guest the time moved.
		assertTrue(c.storeDialog.isShowing());

		// Delete first asks; the cart keeps both lines until OK.
		rowNamed(c, "Omelette").findViewById(R.id.btndelcartitem).performClick();
		assertTrue(c.cartDialog.isShowing());
		assertEquals(2, DiningStoreItemByMenu.cartItems.size());
		c.cartDialog.findViewById(R.id.tv_AlertOkTitleText).performClick();
		assertEquals(1, DiningStoreItemByMenu.cartItems.size());
		// The header price and item count follow the deletion.
		assertEquals("$7.50", text(c, R.id.price));
		assertEquals("1 items", text(c, R.id.item));
		// 7.50 + gratuity 1.125 rounded half up + fee 2.00 + tax 0.16 on the fee.
		assertEquals("$1.13", row(c, -5));
		// 7.50 + 1.13 + 2.00 + 0.16 = 10.79; the tax is 8% of the taxable fee alone, since only
		// the untaxed smoothie remains.
		assertEquals("$10.79", row(c, -1));
	}

	@Test
	public void rotatingTheCheckoutKeepsItsCartTable() throws Exception {
		DiningStoreCheckout c = checkout();
		// Passes a copy of the current configuration, as a rotation would; the table must be
		// rebuilt with the same lines and total.
		c.onConfigurationChanged(new Configuration(c.getResources().getConfiguration()));
		assertEquals("$ 12.50", text(rowNamed(c, "Omelette"), R.id.itemprice));
		assertEquals("$26.16", row(c, -1));
	}

	@Test
	public void guestDetailsAreRequiredAndTheAccessGateRunsBeforeConfirm() throws Exception {
		DiningStoreCheckout c = checkout();
		type(c, R.id.requestGuestNameBox, "Smith");
		// Name is filled, room blank and people untouched, so the dialog must list Room and Number
		// of people but not Name.
		type(c, R.id.requestGuestRoomBox, "");
		c.findViewById(R.id.requestSubmit).performClick();
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(missing).getMessage().toString();
		assertTrue(message, message.contains("Room") && message.contains("Number of people") && !message.contains("Name"));
		missing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No screen starts while required fields are missing.
		assertNull(shadowOf(c).getNextStartedActivity());

		// SMS stays optional; the access code screen opens before the order goes on.
		type(c, R.id.requestGuestRoomBox, "1204");
		// With the required fields filled and SMS left unchecked, submit opens AccessCodeView and
		// nothing else; the confirm screen waits for the gate's result.
		type(c, R.id.requestnoofpeople, "2");
		c.findViewById(R.id.requestSubmit).performClick();
		Intent gate = shadowOf(c).getNextStartedActivity();
		assertEquals(AccessCodeView.class.getName(), gate.getComponent().getClassName());
		assertNull(shadowOf(c).getNextStartedActivity());
		AccessCodeView a = start(AccessCodeView.class, gate);
		a.accessCodeBox.setText("4321");
		a.findViewById(R.id.AccessOK).performClick();
		// Hands the gate's result back to the checkout as the framework would; this is what starts
		// the confirm screen.
		shadowOf(c).receiveResult(gate, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());

		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(DiningStoreConfirmScreen.class.getName(), next.getComponent().getClassName());
		Booking o = DiningStoreTopMenus.sharedSession;
		// The guest fields are copied into sharedSession, with SMS false because its box was never
		// ticked.
		assertEquals("Smith|1204|2|false", o.getGuestName() + "|" + o.getRoomNumber() + "|" + o.getNumPeople() + "|" + o.isSmsRequested());
		// An emptied cart gets its own dialog.
		DiningStoreItemByMenu.cartItems.clear();
		c.findViewById(R.id.requestSubmit).performClick();
		// An empty cart shows noItemsDialog instead of going on.
		assertTrue(c.noItemsDialog.isShowing());
	}

	@Test
	public void confirmShowsTheOrderMovesATooEarlyTimeAndSendsItAgainAfterARefusal() throws Exception {
		DiningStoreCheckout c = checkout();
		// The "&" checks escaping in the XML while the confirm screen shows it plainly.
		type(c, R.id.requestGuestNameBox, "Smith & Co");
		type(c, R.id.requestGuestRoomBox, "1204");
		type(c, R.id.requestnoofpeople, "2");
		c.findViewById(R.id.requestSmsCheck).performClick();
		c.findViewById(R.id.requestSmsProvider).performClick();
		// Item 1 of the provider list is shown as Verizon and sent as sp-2; idling applies the
		// choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		type(c, R.id.requestSmsPhoneBox, "5551234");
		// Calls submit directly instead of clicking; the intent it starts is given to the confirm
		// screen.
		c.submit();
		Intent i = shadowOf(c).getNextStartedActivity();
		// The guest lingers: the order time is now earlier than the smoothie's lead time allows.
		long moved = DiningStoreTopMenus.sharedSession.getTimestamp();
		// Moves the order time back one hour (3,600,000 ms), so it is too early when the confirm
		// screen opens.
		DiningStoreTopMenus.sharedSession.setTimestamp(moved - 3600000);
		DiningStoreConfirmScreen s = start(DiningStoreConfirmScreen.class, i);
		assertEquals("Smith & Co|1204|2|Yes|5551234|Verizon", text(s, R.id.dg_textView) + "|" + text(s, R.id.tv_room) + "|"
				+ text(s, R.id.tv_numpeople) + "|" + text(s, R.id.tv_smsconf) + "|" + text(s, R.id.tv_number) + "|" + text(s, R.id.tv_carriername));
		assertTrue(s.confirmDialog.isShowing());
		// The confirm screen moves the time forward again, to at least where checkout had put it.
		assertTrue(DiningStoreTopMenus.sharedSession.getTimestamp() >= moved);
		assertEquals(new SimpleDateFormat("EEE hh:mm a", Locale.US).format(new Date(DiningStoreTopMenus.sharedSession.getTimestamp())),
				text(s, R.id.tv_date));

		// A refused order keeps the cart and this screen, so the guest can send it again.
		IcsServer.data().put("saveFails", "Kitchen closed");
		// The refused send toasts, keeps both cart lines and leaves the screen open.
		s.findViewById(R.id.btnconforder).performClick();
		assertEquals("Your request could not be sent. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, DiningStoreItemByMenu.cartItems.size());
		assertFalse(s.isFinishing());
		IcsServer.data().remove("saveFails");
		s.findViewById(R.id.btnconforder).performClick();
		// Index 1 is the second SaveDiningOrder body, the one sent after the refusal.
		String xml = IcsServer.received("SaveDiningOrder").get(1);
		assertEquals(DiningStoreTopMenus.sharedSession.getRequestDateTime(), tag(xml, "RequestDateTime"));
		assertTrue(xml, xml.contains("<GuestId>G1001</GuestId><GuestName>Smith &amp; Co</GuestName><RoomNumber>1204</RoomNumber>"));
		assertTrue(xml, xml.contains("<IfSmsRequest>1</IfSmsRequest><SmsPhone>5551234</SmsPhone><SmsProvider>sp-2</SmsProvider>"));
		// Amounts are sent as plain doubles: subtotal 20.0, gratuity 3.0, fee 2.0, tax 1.16.
		assertTrue(xml, xml.contains("<SubTotal>20.0</SubTotal><Gratuity>3.0</Gratuity><DeliveryFee>2.0</DeliveryFee><Tax>1.16</Tax>"));
		assertEquals(26.16, Double.parseDouble(tag(xml, "TotalPrice")), 1e-9);
		assertEquals("2", tag(xml, "NumPeople"));
		// Two items give three pieces when split on the item tag, so the count is 3 - 1 = 2.
		assertEquals(2, xml.split("<selectedItemData>").length - 1);
		assertTrue(xml, xml.contains("<ItemId>i9</ItemId><ItemName>Smoothie</ItemName><ItemNum>1</ItemNum><Price>7.5</Price><Tax>0.6</Tax><TotalPrice>7.5</TotalPrice>"));
		// The Fried choice is sent as modifier o2 in group g1, "Eggs style".
		assertTrue(xml, xml.contains("<ModGrpId>g1</ModGrpId><Title>Eggs style</Title><Modifiers><ModifierInfo><ItemId>o2</ItemId><ItemName>Fried</ItemName>"));

		Intent done = shadowOf(s).getNextStartedActivity();
		assertEquals(RequestSubmitted.class.getName(), done.getComponent().getClassName());
		assertEquals("Thank you for your order", done.getStringExtra("ThankYouTitle1"));
		assertEquals("Your meal is on its way.", done.getStringExtra("ThankYouTitle2"));
		// After a successful send the cart is emptied and the confirm screen finishes.
		assertTrue(DiningStoreItemByMenu.cartItems.isEmpty());
		assertTrue(s.isFinishing());
	}
}
