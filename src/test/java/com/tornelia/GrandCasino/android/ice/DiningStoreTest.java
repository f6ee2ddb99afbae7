/*
 * Drives the in-room dining screens under Robolectric against IcsServer. Each screen is started
 * from the intent the previous one started, so a test walks store, top menus, sub menus, item
 * list, item options and upsell in the app's own order. The cart and the option groups live in
 * static fields of the screen classes. setUp empties them, and helpers such as line seed them
 * directly before a screen reads them. setUp also fixes the hotel clock at noon on a month's last
 * day, so the delivery slot and tomorrow's date come out the same whatever day the tests run.
 */
package com.tornelia.GrandCasino.android.ice;

import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.find;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.list;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.start;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.storeIntent;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.tap;
import static com.tornelia.GrandCasino.android.ice.IcsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import icsstub.IcsServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The in-room dining store, from the delivery time through menus, items and options to the cart and the upsell. */
@RunWith(RobolectricTestRunner.class)
public class DiningStoreTest {

	@Before
	public void setUp() throws Exception {
		// Restarts IcsServer, forgets its logged requests and zeroes the hotel offset; this must
		// run before the offset is set below, or the zero would overwrite it.
		IcsTestSupport.startIcs();
		// Loads the language 1 descriptions, matching the Language extra that storeIntent passes.
		DescriptionLookup.loadLanguageNode(IcsServer.BASE, "1");
		// The cart, its totals and the cached option groups are static, so a line or count left by
		// an earlier test would change the totals and upsell categories checked here.
		DiningStoreItemByMenu.cartItems.clear();
		DiningStoreMenusWithOptions.cartTotalPrice = 0;
		DiningStoreMenusWithOptions.cartItemCount = 0;
		DiningStoreMenusWithOptions.groupsByKey.clear();
		// The hotel clock reads 12:00:30 on the nearest last day of a month, so tomorrow is in the next month.
		Calendar noon = Calendar.getInstance();
		int day = noon.get(Calendar.DATE);
		// On the 10th the shift is -10 days, landing on the previous month's last day; on the 20th
		// of a 31-day month it is +11, landing on the 31st. The shift never exceeds 15 days, so
		// the millisecond gap below fits in an int.
		noon.add(Calendar.DATE, day > 15 ? noon.getActualMaximum(Calendar.DATE) - day : -day);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		noon.set(Calendar.SECOND, 30);
		// The offset is the gap from now to that noon plus the default zone's raw offset, computed
		// once; the real clock keeps running during the test.
		ICEMain.hotelTimeOffset = (int) (noon.getTimeInMillis() - System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
	}

	private static Intent next(Activity a) {
		// Pops the next started intent from Robolectric's queue, so each call sees a newer intent
		// or null; reading one start twice loses it.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The check box of the option row named s. */
	private static CheckBox box(Activity a, String s) {
		// Finds the label showing exactly s, then the check box inside the label's parent, so
		// label and box must share a row; a name not on screen throws a NullPointerException.
		return ((View) find(a.getWindow().getDecorView(), s).getParent()).findViewById(R.id.cb_optionselection);
	}

	private static DiningStore store() throws Exception {
		return start(storeIntent());
	}

	private static DiningStoreTopMenus topMenus() throws Exception {
		DiningStore s = store();
		// Submitting the delivery time is what starts the top menus screen, whose intent carries
		// the chosen time as timeMs and datetime.
		s.findViewById(R.id.btn_submit).performClick();
		return start(next(s));
	}

	private static DiningStoreItemByMenu eggs() throws Exception {
		// Row 0 of the top menus is Breakfast, and row 0 of its sub menus opens the item list
		// whose first row is the omelette.
		return start(tap(start(tap(topMenus(), 0)), 0));
	}

	private static SessionInfo line(String category, double price) {
		// Puts a line with no option groups straight into the static cart, so totals and upsell
		// screens see it without passing through the item screens.
		SessionInfo s = new SessionInfo();
		s.setCategory(category);
		s.setTotalPrice(price);
		DiningStoreItemByMenu.cartItems.put(s, new ArrayList<ModifierGroup>());
		return s;
	}

	/** Presses the item screen's cart button and answers the special-instructions popup. */
	private static Dialog addToCart(Activity item, String instruction, int button) {
		item.findViewById(R.id.btn_cart).performClick();
		// The instructions popup is the newest dialog; the text is set before the button is
		// pressed, so a yes answer stores it.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText1)).setText(instruction);
		d.findViewById(button).performClick();
		return d;
	}

	private static SessionInfo onlyLine() {
		assertEquals(1, DiningStoreItemByMenu.cartItems.size());
		return (SessionInfo) DiningStoreItemByMenu.cartItems.keySet().iterator().next();
	}

	private static void pickTime(DiningStore s, int hour, int minute) {
		// Confirming the picker posts work to the main looper; idle runs it so the label is
		// updated before the caller reads it.
		s.findViewById(R.id.tv_time).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deliveryDayAndTime() throws Exception {
		DiningStore s = store();
		// The store request carries the language taken from the intent's Language extra.
		assertTrue(IcsServer.received("getDiningStore").get(0).contains("\"languageId\":\"1\""));
		// 12:00:30 plus 5 minutes, floored to 12:05, plus the store's lead time of 30 minutes.
		assertEquals("12:35 PM", text(s, R.id.tv_time));
		// A time of today already past is reset to the proposed slot; tomorrow keeps it.
		pickTime(s, 8, 0);
		assertEquals("12:35 PM", text(s, R.id.tv_time));
		s.findViewById(R.id.tv_date).performClick();
		// Item 1 of the day list is the second day label, tomorrow.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		pickTime(s, 8, 0);
		assertEquals(s.dayLabels[1], text(s, R.id.tv_date));
		assertEquals("08:00 AM", text(s, R.id.tv_time));
		// The expected instant is selectedDate moved one calendar day, for the second day picked;
		// timeMs and datetime must both match it.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTime(s.selectedDate);
		tomorrow.add(Calendar.DATE, 1);
		// Two submits must give the same intent, so submitting must not move selectedDate or the
		// chosen day.
		for (int k = 0; k < 2; k++) {
			s.findViewById(R.id.btn_submit).performClick();
			Intent i = next(s);
			assertEquals(DiningStoreTopMenus.class.getName(), i.getComponent().getClassName());
			assertEquals(tomorrow.getTimeInMillis(), i.getLongExtra("timeMs", 0));
			assertEquals(WebServiceClient.formatUtcRequestTime(tomorrow), i.getStringExtra("datetime"));
		}
	}

	@Test
	public void browseMenusSubMenusAndItems() throws Exception {
		// The juice has no picture.
		IcsServer.data().getJSONObject("json").getJSONArray("wsdiningservice.asmx/getitemsbymenu").getJSONObject(1)
				.getJSONArray("d").getJSONObject(1).put("ItemImage", "");
		// A Dinner line of 4.50 still counts on Breakfast's screens, so the footer totals span the
		// whole cart, not one menu.
		line("Dinner", 4.5);
		DiningStoreTopMenus top = topMenus();
		// The top menus request carries the UTC time that DiningStore stored statically on submit.
		assertTrue(IcsServer.received("getTopMenus").get(0).contains("\"dateTime\":\"" + DiningStore.utcRequestTime + "\""));
		assertEquals(2, list(top).getAdapter().getCount());
		DiningStoreSubMenus sub = start(tap(top, 0));
		assertTrue(IcsServer.received("getSubMenus").get(0).contains("\"topMenuId\":\"tm1\""));
		assertEquals("Breakfast", text(sub, R.id.tv_title));
		assertEquals("1 items", text(sub, R.id.tvnoofitems));
		assertEquals("$4.50", text(sub, R.id.tvpriceofitems));
		DiningStoreItemByMenu items = start(tap(sub, 0));
		assertTrue(IcsServer.received("getItemsByMenu").get(0).contains("\"menuId\":\"sm1\",\"languageId\":\"1\""));
		ListView list = list(items);
		// A null convertView makes the adapter inflate a new row.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Omelette", text(row, R.id.tv_item));
		assertEquals("$12.50", text(row, R.id.tv_price));
		assertNotNull(row.findViewById(R.id.iv_item).getBackground());
		// The omelette's row, reused for the juice, drops the omelette's picture.
		row = list.getAdapter().getView(1, row, list);
		assertEquals("Free", text(row, R.id.tv_price));
		assertNull(row.findViewById(R.id.iv_item).getBackground());
		// The footer still shows the seeded 4.50, since browsing adds nothing.
		assertEquals("$4.50", text(items, R.id.tvpriceofitems));
	}

	@Test
	public void itemOptionsAndNestedOptionSets() throws Exception {
		// Row 0 of the item list opens the option screen for item i1, whose option sets are
		// requested by DiningItemId.
		DiningStoreMenusWithOptions item = start(tap(eggs(), 0));
		assertTrue(IcsServer.received("getOptionSets").get(0).contains("\"DiningItemId\":\"i1\""));
		// Steak weighs 3 against the Extras maximum of 2.
		assertFalse(box(item, "Steak").isClickable());
		assertTrue(box(item, "Toast").isClickable());
		// Ticking Bacon starts a nested option-set screen for Bacon's own choices.
		box(item, "Bacon").performClick();
		DiningStoreMenusOptionSets bacon = start(next(item));
		assertEquals("Bacon", text(bacon, R.id.tv_title));
		// OK with nothing chosen raises a minimum-count alert and keeps the screen open.
		bacon.findViewById(R.id.btn_ok).performClick();
		assertEquals("Please choose at least 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(bacon.isFinishing());
		box(bacon, "Crispy").performClick();
		DiningStoreMenusOptionSets crisp = start(next(bacon));
		assertEquals("Crispy", text(crisp, R.id.tv_title));
		// Crispy's screen, unlike Bacon's, closes on OK with nothing picked.
		crisp.findViewById(R.id.btn_ok).performClick();
		assertTrue(crisp.isFinishing());
		// Bacon style takes exactly one option: picking Soft drops Crispy.
		box(bacon, "Soft").performClick();
		assertFalse(box(bacon, "Crispy").isChecked());
		bacon.findViewById(R.id.btn_ok).performClick();
		// With Soft picked the minimum is met, so OK closes the screen.
		assertTrue(bacon.isFinishing());
		// A second nested screen of the same item shows its own option.
		box(item, "Toast").performClick();
		DiningStoreMenusOptionSets toast = start(next(item));
		assertEquals("Toast", text(toast, R.id.tv_title));
		// Tapping the selected row starts a screen that receives the cart line as a serializable
		// SessionInfo.
		toast.findViewById(R.id.ll_selected).performClick();
		assertTrue(next(toast).getSerializableExtra("DiningCartData") instanceof SessionInfo);
	}

	@Test
	public void cartButtonValidatesAsksForInstructionsAndAddsTheLineWithTheFreeOption() throws Exception {
		// The Extras group gives one option free.
		IcsServer.data().getJSONObject("json").getJSONArray("wsdiningservice.asmx/getoptionsets").getJSONObject(0)
				.getJSONArray("d").getJSONObject(1).put("Free", "1");
		DiningStoreMenusWithOptions item = start(tap(eggs(), 0));
		// The cart button with no option picked shows an alert and adds no line.
		item.findViewById(R.id.btn_cart).performClick();
		assertEquals("Please Select Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(DiningStoreItemByMenu.cartItems.isEmpty());
		// Fried and Bacon are picked on the item screen; Bacon's own set then needs Crispy before
		// its OK closes.
		box(item, "Fried").performClick();
		box(item, "Bacon").performClick();
		DiningStoreMenusOptionSets bacon = start(next(item));
		box(bacon, "Crispy").performClick();
		bacon.findViewById(R.id.btn_ok).performClick();
		// Answering no closes the popup and discards the line, even with an instruction typed.
		assertFalse(addToCart(item, "No salt", R.id.idinstno).isShowing());
		assertTrue(DiningStoreItemByMenu.cartItems.isEmpty());
		// Yes with surrounding spaces stores the instruction trimmed.
		addToCart(item, " No salt ", R.id.idinstyes);
		SessionInfo l = onlyLine();
		assertEquals("Omelette", l.getItemName());
		assertEquals("Breakfast", l.getCategory());
		assertEquals("No salt", l.getInstruction());
		// 12.50 + Crispy 0.50, Bacon being the free Extra; tax 1.00 + 0.05.
		assertEquals(13.0, l.getTotalPrice(), 1e-9);
		assertEquals(1.05, l.getTotalTax(), 1e-9);
		// Group 1 is Extras; Bacon's option record keeps its 2.50 price and 0.25 tax although the
		// line total leaves it out as the free option.
		for (ModifierInfo o : ((ArrayList<ModifierGroup>) DiningStoreItemByMenu.cartItems.get(l)).get(1).getOptions()) {
			if (o.getItemName().equals("Bacon")) {
				assertEquals(2.5, o.getTotalPrice(), 1e-9);
				assertEquals(0.25, o.getTotalTax(), 1e-9);
			}
		}
		// The footer counts one line at 13.00, and the item screen finishes after adding.
		assertEquals("1 items", text(item, R.id.tvnoofitems));
		assertEquals("$13.00", text(item, R.id.tvpriceofitems));
		assertTrue(item.isFinishing());
	}

	@Test
	public void optionGroupsLoadedTwiceAreEqualInSetsAndSortById() throws Exception {
		// Each start reloads the option groups into the static modifierGroups, replacing the
		// earlier list.
		start(tap(eggs(), 0));
		ArrayList<ModifierGroup> first = DiningStoreMenusWithOptions.modifierGroups;
		start(tap(eggs(), 0));
		ArrayList<ModifierGroup> second = DiningStoreMenusWithOptions.modifierGroups;
		// The two loads hold different objects, so the set checks below test equals and hashCode,
		// not identity.
		assertFalse(first.get(0) == second.get(0));
		Set<Object> groups = new HashSet<Object>(first);
		groups.addAll(second);
		// The union keeps only two distinct groups, so each group of one load equals its match in
		// the other.
		assertEquals(2, groups.size());
		Set<Object> options = new HashSet<Object>(first.get(0).getOptions());
		options.addAll(second.get(0).getOptions());
		assertEquals(2, options.size());
		// Sorting groups from both loads puts g1 first, so the order follows group id whichever
		// load a group came from.
		List<ModifierGroup> sorted = new ArrayList<ModifierGroup>(Arrays.asList(second.get(1), first.get(0)));
		Collections.sort(sorted);
		assertEquals("g1", sorted.get(0).getGroupId());
	}

	@Test
	public void storeScreensCloseWhenTheirDataFailsToLoad() throws Exception {
		// A store reply that can't be read.
		assertTrue(start(storeIntent().putExtra("Language", "7")).isFinishing());
		// No reply for an item's options or for an upsell category.
		IcsServer.data().put("unavailable", new JSONArray().put("getoptionsets").put("getitemsbycategory"));
		// Only create is run, because the screen already finishes there when its option sets never
		// arrive.
		assertTrue(Robolectric.buildActivity(DiningStoreMenusWithOptions.class, tap(eggs(), 0)).create().get().isFinishing());
		DiningStoreSubMenus sub = start(tap(topMenus(), 0));
		sub.findViewById(R.id.ll_selected).performClick();
		DiningStoreUpsellScreen up = start(next(sub));
		((View) find(up.getWindow().getDecorView(), "Desserts").getParent()).performClick();
		// The Desserts screen finishes because its getitemsbycategory reply never comes.
		assertTrue(start(next(up)).isFinishing());
	}

	@Test
	public void optionScreenOpenedAgainAfterBackReadsItsOwnOption() throws Exception {
		DiningStoreMenusWithOptions item = start(tap(eggs(), 0));
		box(item, "Bacon").performClick();
		DiningStoreMenusOptionSets bacon = start(next(item));
		box(bacon, "Crispy").performClick();
		start(next(bacon)).findViewById(R.id.btn_ok).performClick();
		// Crispy's screen was confirmed, but Bacon's is left by back, without OK.
		bacon.onBackPressed();
		// Bacon stays ticked: the guest unticks it and ticks it again.
		box(item, "Bacon").performClick();
		box(item, "Bacon").performClick();
		bacon = start(next(item));
		box(bacon, "Crispy").performClick();
		// The reopened Bacon screen must open Crispy's own screen after the back press.
		assertEquals("Crispy", text(start(next(bacon)), R.id.tv_title));
	}

	@Test
	public void upsellHidesCategoriesInTheCartAndAddsItsItems() throws Exception {
		// A Breakfast line in the cart hides Breakfast from the upsell, leaving Desserts and
		// Drinks.
		line("Breakfast", 12.5);
		DiningStoreSubMenus sub = start(tap(topMenus(), 0));
		sub.findViewById(R.id.ll_selected).performClick();
		DiningStoreUpsellScreen up = start(next(sub));
		// The prompt is compared exactly, spacing after the last category included.
		assertEquals("Would you like Desserts, Drinks,  with your order?", text(up, R.id.upgradeInfo));
		((View) find(up.getWindow().getDecorView(), "Desserts").getParent()).performClick();
		DiningStoreItemByMenu desserts = start(next(up));
		// The category request's dateTime is the shared session's timestamp as a US-locale day
		// name and 24-hour time.
		String when = new SimpleDateFormat("EEEHH:mm:ss", Locale.US).format(new Date(DiningStoreTopMenus.sharedSession.getTimestamp()));
		assertTrue(IcsServer.received("getItemsByCategory").get(0).contains("\"categoryId\":\"c2\",\"dateTime\":\"" + when + "\""));
		// Emptied so that onlyLine sees just the dessert.
		DiningStoreItemByMenu.cartItems.clear();
		// An empty instruction answered yes still adds the line.
		addToCart(start(tap(desserts, 0)), "", R.id.idinstyes);
		SessionInfo l = onlyLine();
		assertEquals("Cheesecake", l.getItemName());
		assertEquals(1, l.getQuantity());
		// The upsell line takes top menu tm1, and the Desserts category c2 fills its sub menu name
		// and id.
		assertTrue(l.isUpsell());
		assertEquals("tm1", l.getTopMenuId());
		assertEquals("Desserts", l.getSubMenuName());
		assertEquals("c2", l.getSubMenuId());
		// No thanks skips the upsell and goes on to checkout.
		up.findViewById(R.id.noThanksSubmit).performClick();
		assertEquals(DiningStoreCheckout.class.getName(), next(up).getComponent().getClassName());
	}

	@Test
	public void leavingWithItemsAsksAndOkEmptiesTheCart() throws Exception {
		line("Breakfast", 12.5);
		// line leaves cartItemCount alone, so the count is set to match the seeded line.
		DiningStoreMenusWithOptions.cartItemCount = 1;
		DiningStoreTopMenus top = topMenus();
		top.onBackPressed();
		Dialog d = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and keeps both the screen and the cart.
		d.findViewById(R.id.tv_AlertCanceltitle).performClick();
		assertFalse(d.isShowing());
		assertFalse(top.isFinishing());
		top.onBackPressed();
		// OK empties the cart, zeroes the count and finishes the screen.
		d.findViewById(R.id.tv_AlertOkTitleText).performClick();
		assertTrue(DiningStoreItemByMenu.cartItems.isEmpty());
		assertEquals(0, DiningStoreMenusWithOptions.cartItemCount);
		assertTrue(top.isFinishing());
	}
}
