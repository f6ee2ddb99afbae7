/*
 * Shows one dining menu item with its option groups, lets the guest tick options, and adds the
 * item with its chosen options to a cart that other screens share. onCreate fills the header from
 * intent extras and fetches the option groups from the web service on the calling thread, storing
 * them in the static modifierGroups. onResume then draws one checkbox row per option, and
 * renderOptions, updateGroupSelection, countSelectedQuantity, validateSelections and
 * addSelectedItemsToCart all reach the groups by index through that static field, so they see the
 * groups of the screen created most recently. addSelectedItemsToCart totals prices recursively
 * through calculateItemTotals and calculateGroupTotals and stores the result in
 * DiningStoreItemByMenu.cartItems.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.model.DiningMenuItem;
import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class DiningStoreMenusWithOptions extends Activity {
	private Context								context						= this;
	private ProgressDialog						loadingDialog				= null;
	private ArrayList<ArrayList<DiningMenuItem>>	pendingItems				= new ArrayList<ArrayList<DiningMenuItem>>();
	private ArrayList<ArrayList<ModifierGroup>>	pendingModifiers			= new ArrayList<ArrayList<ModifierGroup>>();
	/**
	 * Item taken from the "DiningCartData" extra; its price and tax are the base of the cart
	 * totals, and the object becomes the key under which the item's groups are stored in the cart
	 * map.
	 */
	SessionInfo									cartData;
	private Button								cartButton;
	private LinearLayout						footerLayout;
	private AlphaAnimation						fadeOutAnimation;
	private AlphaAnimation						fadeInAnimation;
	private DiningMenuItem							selectedMenuItem;
	/**
	 * Only ever increased on this screen, by each added item's price plus its options.
	 */
	public static double						cartTotalPrice;
	double										pendingTotal;
	/**
	 * Replaced on each onCreate; it is null when the load gets no reply.
	 */
	static ArrayList<ModifierGroup>				modifierGroups				= null;
	/**
	 * Base price plus options price, set by addSelectedItemsToCart; groupTax is the matching tax.
	 */
	double										groupPrice					= 0.00;
	double										groupTax					= 0.00;
	static double								cartTaxTotal;
	/**
	 * Each screen registers an empty list here in onCreate under its own groupKey.
	 */
	public static HashMap<Integer, ArrayList<ModifierInfo>>	groupsByKey			= new HashMap<Integer, ArrayList<ModifierInfo>>();
	public static ArrayList<ModifierInfo>			selectedGroupLists			= new ArrayList<ModifierInfo>();
	int											groupKey;
	// The last key handed out; keys only grow, so no two open screens share one.
	static int									lastGroupKey				= 0;
	ArrayList<String> unmetGroupNames 				= new ArrayList<String>();
	/**
	 * Text shown in the instruction dialog that opens once every group meets its minimum.
	 */
	String 										specialDescription 			= DescriptionLookup.lookupDescription("dining", "modifiers", "specialDesc");
	private String								freeLabel					= DescriptionLookup.lookupDescription("dining", "free", null);
	private String								fatLabel					= DescriptionLookup.lookupDescription("dining", "detailListPage", "fat");
	private String								carbsLabel					= DescriptionLookup.lookupDescription("dining", "detailListPage", "carbs");
	private String								caloriesLabel				= DescriptionLookup.lookupDescription("dining", "detailListPage", "calories");
	/**
	 * Counts adds, while the footer count comes from the size of the cart map.
	 */
	public static int							cartItemCount				= 0;
	String										itemCountLabel;
	String										totalPriceLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dining_menuswithoptions);
		super.onCreate(savedInstanceState);

		// The dialog stays up during the blocking load; loadModifierGroups dismisses it on every
		// path that returns.
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();

		// Pre-increment, so the first screen gets key 1.
		groupKey = ++lastGroupKey;
		groupsByKey.put(groupKey, new ArrayList<ModifierInfo>());

		// get selectedCatmeninfo
		selectedMenuItem = (DiningMenuItem) getIntent().getExtras().get("DiningItemsByMenuBean");
		cartData = (SessionInfo) getIntent().getExtras().get("DiningCartData");
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.tv_title)).setText(title);

		// An exact zero price shows the free label instead of an amount.
		if (selectedMenuItem.getPrice() == 0.00)
			((TextView) findViewById(R.id.tv_price)).setText(freeLabel);
		else
			((TextView) findViewById(R.id.tv_price)).setText("$" + WebServiceClient.formatAmount(selectedMenuItem.getPrice()));

		((TextView) findViewById(R.id.tv_item)).setText(selectedMenuItem.getName());
		((TextView) findViewById(R.id.tv_description)).setText(selectedMenuItem.getDescription());
		((ImageView) findViewById(R.id.iv_item)).setImageBitmap(ImageCache.loadBitmap(selectedMenuItem.getImageUrl()));

		// load nutritionalinfo if available for diningItem
		if (selectedMenuItem.isNutritionAvailable()) {
			// Values appear in the order calories, fat, carbs, each followed by its looked-up
			// label.
			String nutritionText = "Nutrition: " + selectedMenuItem.getCalories() + " " + caloriesLabel + " " + selectedMenuItem.getFat() + " " + fatLabel + " " + selectedMenuItem.getCarbs() + " " + carbsLabel;
			((TextView) findViewById(R.id.tv_nutritionalinfo)).setText("\n" + nutritionText + "\n");
		}

		cartButton = (Button) findViewById(R.id.btn_cart);
		cartButton.setOnClickListener(new AddToCartClickListener(this));

		footerLayout = (LinearLayout) findViewById(R.id.ll_footerwithoptions);
		// Zero duration with fillAfter makes these instant switches that leave a row at half or
		// full opacity; renderOptions uses them to dim and undim option rows.
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.5f);
		fadeOutAnimation.setDuration(0);
		fadeOutAnimation.setFillAfter(true);
		fadeInAnimation = new AlphaAnimation(0.5f, 1.0f);
		fadeInAnimation.setDuration(0);
		fadeInAnimation.setFillAfter(true);

		findViewById(R.id.ll_selected).setOnClickListener(new UpsellClickListener(this));


		// The fetch runs synchronously inside onCreate, and its result replaces the static groups
		// that every static helper reads.
		modifierGroups = loadModifierGroups(selectedMenuItem);

	}

	private ArrayList<ModifierGroup> loadModifierGroups(DiningMenuItem menuItem) {
		// For item id 42 and language 1 the body is {"DiningItemId":"42","languageId":"1"}.
		String request = "{\"DiningItemId\":\"" + menuItem.getId() + "\",\"languageId\":\"" + DiningStoreTopMenus.sharedSession.getLanguageId() + "\"}";
		String json = WebServiceClient.postJson(getString(R.string.ICS) + "WSDiningservice.asmx/getOptionSets", request);
		Log.e("DiningStoreMenusWithOptions", "json " + json);
		System.out.println("sysout json " + json);
		if (json != null) {
			try {
				JSONObject responseObject = new JSONObject(json);
				// The groups arrive as the array under key "d".
				JSONArray jsonArray = responseObject.getJSONArray("d");
				// A fresh list keeps the previous screen's groups out of this one.
				modifierGroups = new ArrayList<ModifierGroup>();
				modifierGroups = parseModifierGroups(jsonArray, modifierGroups);
				Log.e("DiningStoreMenusWithOptions", "InfoArray Length " + modifierGroups.size());
			}
			catch (JSONException e) {
				// After the toast and finish the method still dismisses the dialog and returns the
				// field as it stood: the old groups if reading the outer object failed, or the new
				// list holding the groups parsed before the failure.
				e.printStackTrace();
				Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG).show();
				finish();
			}
		}
		else {
			// No reply: the error shows and the screen closes, as for a reply that can't be read.
			Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG).show();
			// finish() does not end this method, so the dialog is still dismissed here before
			// returning null.
			finish();
			loadingDialog.dismiss();
			return null;
		}
		loadingDialog.dismiss();
		return modifierGroups;
	}

	/**
	 * Appends each parsed group to the list passed in and returns it; options that carry nested
	 * groups are parsed by recursing into this same method.
	 */
	private ArrayList<ModifierGroup> parseModifierGroups(JSONArray groupArray, ArrayList<ModifierGroup> groups) throws JSONException {
		for (int i = 0; i < groupArray.length(); i++) {
			ModifierGroup group = new ModifierGroup();
			group.setGroupId(groupArray.getJSONObject(i).getString("ModGrpId"));
			group.setTitle(groupArray.getJSONObject(i).getString("Title"));
			group.setMin(groupArray.getJSONObject(i).getString("Min"));
			group.setMax(groupArray.getJSONObject(i).getString("Max"));
			group.setFree(groupArray.getJSONObject(i).getString("Free"));

			// A group with no Modifiers array is skipped, so it never reaches the list.
			if (groupArray.getJSONObject(i).optJSONArray("Modifiers") == null) {
				continue;
			}

			JSONArray modifierArray = groupArray.getJSONObject(i).getJSONArray("Modifiers");

			ArrayList<ModifierInfo> options = new ArrayList<ModifierInfo>();

			for (int j = 0; j < modifierArray.length(); j++) {
				ModifierInfo option = new ModifierInfo();
				option.setItemName(modifierArray.getJSONObject(j).getString("ItemName"));
				option.setWeight(modifierArray.getJSONObject(j).getString("Weight"));
				option.setPrice(modifierArray.getJSONObject(j).getString("Price"));
				option.setTax(modifierArray.getJSONObject(j).getString("Tax"));
				option.setItemId(modifierArray.getJSONObject(j).getString("ItemId"));
				option.setChecked(false);

				// An option heavier than the group maximum can never fit and starts disabled; for
				// example, weight 3 against max 2 is inactive.
				int weight = Integer.valueOf(modifierArray.getJSONObject(j).getString("Weight"));
				int max = Integer.valueOf(groupArray.getJSONObject(i).getString("Max"));

				if (weight > max)
					option.setActive(false);
				else
					option.setActive(true);

				// Child groups hang off an option, so options can nest to any depth.
				if (modifierArray.getJSONObject(j).optJSONArray("ArrayOfModifierGroupInfo") != null) {
					JSONArray childGroupArray = modifierArray.getJSONObject(j).getJSONArray("ArrayOfModifierGroupInfo");
					ArrayList<ModifierGroup> childGroups = new ArrayList<ModifierGroup>();
					option.setGroups(parseModifierGroups(childGroupArray, childGroups));
				}
				options.add(option);
			}

			options.trimToSize();
			group.setOptions(options);
			groups.trimToSize();
			groups.add(group);

		}
		groups.trimToSize();
		return groups;
	}

	/**
	 * Only groups marked active count. validateSelections sets that flag from each group's minimum
	 * weight. The tax total is stored through setTotalTax.
	 */
	private HashMap<String, Double> calculateGroupTotals(ArrayList<ModifierGroup> modifierGroups) {
		// Works with calculateItemTotals by mutual recursion: each checked option's child groups
		// are totaled here. The map holds keys "price" and "tax".
		HashMap<String, Double> groupTotals = new HashMap<String, Double>();

		double totalPrice = 0;
		double totalTax = 0;

		for (int i = 0; i < modifierGroups.size(); i++) {

			// Inactive groups add nothing and keep whatever totals were stored on them earlier.
			if (modifierGroups.get(i).isActive()) {
				HashMap<String, Double> itemTotals = calculateItemTotals(modifierGroups.get(i).getOptions(), modifierGroups.get(i).getFree());
				modifierGroups.get(i).setTotalPrice(itemTotals.get("price"));
				modifierGroups.get(i).setTotalTax(itemTotals.get("tax"));
				totalPrice = totalPrice + itemTotals.get("price");
				totalTax = totalTax + itemTotals.get("tax");
			}
		}

		groupTotals.put("price", totalPrice);
		groupTotals.put("tax", totalTax);

		return groupTotals;
	}

	private HashMap<String, Double> calculateItemTotals(ArrayList<ModifierInfo> options, String freeWeight) {
		double totalPrice = 0;
		double totalTax = 0;
		HashMap<String, Double> itemTotals = new HashMap<String, Double>();
		// Sorts the caller's list in place, so a group's option order can change and index-based
		// lookups afterwards see the new order.
		Collections.sort(options);

		// First pass, greedy: checked options, taken in sorted order, are marked free while their
		// weight still fits the allowance. With Free 2 and checked weights 1, 2, 1, the first fits
		// (1), the second would make 3 and is skipped, and the third brings the total to 2 and is
		// free.
		int currentFreeWeight = 0;
		int freeWeightIncrement = Integer.parseInt(freeWeight);

		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).isChecked()) {
				if (currentFreeWeight + Integer.parseInt(options.get(i).getWeight()) <= freeWeightIncrement) {
					currentFreeWeight = currentFreeWeight + Integer.parseInt(options.get(i).getWeight());
					options.get(i).select();
				}
			}
		}

		// Second pass: every checked option adds its child groups' totals, and only options not
		// marked free also add their own price and tax. With price 1.50, tax 0.12 and children
		// 0.50/0.04, a free option adds 0.50/0.04 and a paid one adds 2.00/0.16. The option's
		// stored total is 2.00/0.16 either way.
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).isChecked()) {
				HashMap<String, Double> subItemTotals = calculateGroupTotals(options.get(i).getGroups());
				if (options.get(i).isSelected()) {
					totalPrice = totalPrice + subItemTotals.get("price");
					totalTax = totalTax + subItemTotals.get("tax");
				}
				else {
					totalPrice = totalPrice + subItemTotals.get("price") + Double.parseDouble(options.get(i).getPrice());
					totalTax = totalTax + subItemTotals.get("tax") + Double.parseDouble(options.get(i).getTax());
				}
				options.get(i).setTotalPrice(subItemTotals.get("price") + Double.parseDouble(options.get(i).getPrice()));
				options.get(i).setTotalTax(subItemTotals.get("tax") + Double.parseDouble(options.get(i).getTax()));
			}
		}

		itemTotals.put("price", totalPrice);
		itemTotals.put("tax", totalTax);

		return itemTotals;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		// The mailbox entry's title comes from the description lookup, not the menu resource.
		menu.findItem(R.id.message).setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case R.id.home:
				intent = new Intent(this, ICEMain.class);
				// Clears the activities above the main screen, and this one finishes as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return true;
			case R.id.message:
				intent = new Intent(this, MessagesListActivity.class);
				// The messages screen receives the stored guest id and the default language.
				intent.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext()));
				intent.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
				startActivity(intent);
				return true;
			case R.id.feedback:
				intent = new Intent(this, Feedback.class);
				startActivity(intent);
				return true;
			default:
				// Returning false leaves other items to the default handling.
				return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Needed because updateCartTotals adds into pendingTotal; without the reset the footer
		// total would grow on every resume.
		pendingTotal = 0;
		updateCartTotals();
		((TextView) findViewById(R.id.tvpriceofitems)).setText("$" + totalPriceLabel);
		((TextView) findViewById(R.id.tvnoofitems)).setText(itemCountLabel + " items");
		// Rebuilds every option row, so checkbox states reflect the current flags.
		renderOptions();
	}

	final void updateCartTotals() {
		Log.e("DiningStoreMenusWithOptions", " size  " + DiningStoreItemByMenu.cartItems.size());
		// The count is the number of distinct cart keys; an added key equal to an existing one
		// replaces its entry, and the count stays the same.
		itemCountLabel = String.valueOf(DiningStoreItemByMenu.cartItems.size());
		Map<SessionInfo, ArrayList<ModifierGroup>> hm = DiningStoreItemByMenu.cartItems;

		for (Map.Entry<SessionInfo, ArrayList<ModifierGroup>> entry : hm.entrySet()) {
			System.out.print(entry.getKey() + ": ");
			System.out.println(entry.getValue());
			SessionInfo cartItem = entry.getKey();

			// The footer total sums each cart key's totalPrice, not the totals computed on this
			// screen.
			pendingTotal = pendingTotal + cartItem.getTotalPrice();
		}

		// The label holds the formatted amount without the dollar sign, which callers prepend.
		totalPriceLabel = WebServiceClient.formatAmount(pendingTotal);

	}

	final void renderOptions() {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		footerLayout.removeAllViews();

		for (int i = 0; i < modifierGroups.size(); i++) {
			for (int j = 0; j < modifierGroups.get(i).getOptions().size(); j++) {
				// Runs once per option, but each call recomputes the whole group and leaves
				// checked flags unchanged, so the result matches a single call. A group with no
				// options skips it.
				updateGroupSelection(i);
			}

			View titleView = getLayoutInflater().inflate(R.layout.option_text, null);
			((TextView) (titleView.findViewById(R.id.tv_optionText))).setText(modifierGroups.get(i).getTitle());

			footerLayout.addView(titleView);

			LayoutInflater inflater = getLayoutInflater();
			View cellView = inflater.inflate(R.layout.options_cell, null);
			final TableLayout tl = (TableLayout) cellView.findViewById(R.id.tableLayout1);

			int itemCount = modifierGroups.get(i).getOptions().size();
			for (int j = 0; j < itemCount; j++) {

				ArrayList<ModifierInfo> options = modifierGroups.get(i).getOptions();

				// Inflating your row
				inflater = getLayoutInflater();
				View rowView = inflater.inflate(R.layout.option_tablerow, null);

				final TableRow tr = (TableRow) rowView.findViewById(R.id.tr_option);
				CheckBox cb = (CheckBox) (tr.findViewById(R.id.cb_optionselection));

				// Disabled rows are dimmed, unticked and unclickable. The listener is attached
				// only later, so setting the box here does not trigger it.
				if (!modifierGroups.get(i).getOptions().get(j).isActive()) {
					tr.startAnimation(fadeOutAnimation);
					cb.setChecked(false);
					cb.setClickable(false);
				}
				else {
					tr.startAnimation(fadeInAnimation);
					cb.setClickable(true);
					if (modifierGroups.get(i).getOptions().get(j).isChecked())
						cb.setChecked(true);
				}

				((TextView) (tr.findViewById(R.id.tv_optionname))).setText(options.get(j).getItemName());
				if (options.get(j).getPrice().equalsIgnoreCase("0"))
					((TextView) (tr.findViewById(R.id.tv_optionprice))).setText(freeLabel);
				else
					((TextView) (tr.findViewById(R.id.tv_optionprice))).setText("$" + WebServiceClient.formatAmount(Double.parseDouble(options.get(j).getPrice())));

				// The indices are positions in modifierGroups as they stand at render time.
				cb.setOnCheckedChangeListener(new OptionCheckListener(this, i, j));

				tl.addView(rowView);

			}

			footerLayout.addView(cellView);
		}
	}

	/**
	 * Only unticked options change; ticked ones keep their state. With max 3 and ticked weight 2,
	 * an unticked option of weight 1 gives 3 and stays active, while weight 2 gives 4 and is
	 * disabled.
	 */
	static void updateGroupSelection(int groupIndex) {
		int itemWeight;
		int selectedQuantity = countSelectedQuantity(groupIndex);

		for (int j = 0; j < modifierGroups.get(groupIndex).getOptions().size(); j++) {

			if (!modifierGroups.get(groupIndex).getOptions().get(j).isChecked()) {
				itemWeight = Integer.valueOf(modifierGroups.get(groupIndex).getOptions().get(j).getWeight());
				int max = Integer.valueOf(modifierGroups.get(groupIndex).getMax());

				if ((selectedQuantity + itemWeight) > max)
					modifierGroups.get(groupIndex).getOptions().get(j).setActive(false);
				else

					modifierGroups.get(groupIndex).getOptions().get(j).setActive(true);
			}
		}
	}

	/**
	 * Sums the weights of ticked options; for example, ticked weights 1 and 2 give 3.
	 */
	static int countSelectedQuantity(int groupIndex) {
		int total = 0;

		for (int j = 0; j < modifierGroups.get(groupIndex).getOptions().size(); j++) {
			total = modifierGroups.get(groupIndex).getOptions().get(j).isChecked() ? Integer.valueOf(modifierGroups.get(groupIndex).getOptions().get(j).getWeight()) + total : total;
		}

		return total;
	}

	// Checks every group against its minimum weight; lists the unmet groups or asks for special instructions
	static void validateSelections(DiningStoreMenusWithOptions activity) {
		boolean hasUnmetGroup = false;
		// Only the groups that fail on this press are named.
		activity.unmetGroupNames.clear();

		for (int i = 0; i < modifierGroups.size(); i++) {
			ArrayList<ModifierInfo> groupOptions = modifierGroups.get(i).getOptions();
			// With min 1 and nothing ticked, the weight is 0 and the group is listed as unmet.
			int min = Integer.parseInt(modifierGroups.get(i).getMin());
			int selectedWeight = 0;

			for (int j = 0; j < groupOptions.size(); j++) {
				selectedWeight = groupOptions.get(j).isChecked() ? Integer.parseInt(groupOptions.get(j).getWeight()) + selectedWeight : selectedWeight;
			}

			if (selectedWeight < min) {
				activity.unmetGroupNames.add(modifierGroups.get(i).getTitle());
				// Only top-level groups get their active flag set here; nested groups are left as
				// they are.
				modifierGroups.get(i).setActive(false);
				hasUnmetGroup = true;
			}
			else {
				modifierGroups.get(i).setActive(true);
			}
		}

		if (hasUnmetGroup) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle("Please Select Options");
			// Titles are joined with trailing spaces, for example "For Sides Sauces ".
			String message = "For ";
			for (int i = 0; i < activity.unmetGroupNames.size(); i++) {
				message = message + activity.unmetGroupNames.get(i) + " ";
			}
			alertDialog.setMessage(message);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DismissDialogListener(activity, alertDialog));
			alertDialog.show();
		}
		else {
			Dialog instructionDialog = new Dialog(activity);
			instructionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			instructionDialog.setContentView(R.layout.instruction_popup);
			((TextView) instructionDialog.findViewById(R.id.tv_instruction)).setText(activity.specialDescription);
			instructionDialog.setCancelable(true);
			instructionDialog.show();
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			instructionDialog.findViewById(R.id.idinstno).setOnClickListener(new HideKeyboardDismissListener(activity, instructionDialog));
			instructionDialog.findViewById(R.id.idinstyes).setOnClickListener(new InstructionConfirmClickListener(activity, instructionDialog));
		}
	}

	// Totals the selected options, stores the item with its groups in the cart and refreshes the footer
	static void addSelectedItemsToCart(DiningStoreMenusWithOptions activity) {
		// Walks every top-level group whatever its active flag; the totals apply each group's free
		// allowance.
		double optionsPrice = 0, optionsTax = 0;
		for (int i = 0; i < modifierGroups.size(); i++) {
			HashMap<String, Double> itemTotals = activity.calculateItemTotals(modifierGroups.get(i).getOptions(), modifierGroups.get(i).getFree());
			modifierGroups.get(i).setTotalPrice(itemTotals.get("price"));
			modifierGroups.get(i).setTotalTax(itemTotals.get("tax"));
			optionsPrice += itemTotals.get("price");
			optionsTax += itemTotals.get("tax");
		}

		// For a base of 8.00 with tax 0.64 and options totaling 1.50 with tax 0.12, the item
		// totals are 9.50 and 0.76.
		activity.groupPrice = activity.cartData.getPrice() + optionsPrice;
		activity.groupTax = activity.cartData.getTax() + optionsTax;
		// Stores the live static list, not a copy; a later load assigns a fresh list to the field,
		// so lists stored earlier are not replaced.
		DiningStoreItemByMenu.selectedItems.add(modifierGroups);
		activity.cartData.setTotalPrice(activity.groupPrice);
		activity.cartData.setTotalTax(activity.groupTax);
		cartTotalPrice += activity.groupPrice;
		cartTaxTotal += activity.groupTax;
		// The totals set on cartData just above are what updateCartTotals later sums for the
		// footer.
		DiningStoreItemByMenu.cartItems.put(activity.cartData, modifierGroups);
		cartItemCount++;

		Log.e("DiningStoreMenusWithOptions", "addSelectedItemsToCart  totalPriceOfGroup " + activity.groupPrice);
		Log.e("DiningStoreMenusWithOptions", "addSelectedItemsToCart  totalTaxOfGroup   " + activity.groupTax);
		Log.e("DiningStoreMenusWithOptions", "addSelectedItemsToCart  sCartTotalPrice   " + cartTotalPrice);
		Log.e("DiningStoreMenusWithOptions", "addSelectedItemsToCart  sCartTaxPrice   " + cartTaxTotal);

		// Same reset-then-sum as onResume, so the footer now includes this item.
		activity.pendingTotal = 0;
		activity.updateCartTotals();
		((TextView) activity.findViewById(R.id.tvpriceofitems)).setText("$" + activity.totalPriceLabel);
		((TextView) activity.findViewById(R.id.tvnoofitems)).setText(activity.itemCountLabel + " items");
		Log.e("DiningStoreMenusWithOptions", "addSelectedItemsToCart  total item added " + DiningStoreItemByMenu.cartItems.size());
	}
}
