/*
 * Shows a checkout screen for the dining cart in DiningStoreItemByMenu.cartItems, a map whose keys
 * are SessionInfo items. It derives gratuity, delivery fee, tax, subtotal and total from the
 * DiningStore.store settings and writes them into DiningStoreTopMenus.sharedSession. onCreate
 * builds three dialogs, computes the earliest request slot, then runs updateReadyTime,
 * updateTotals, showCartItems and bindViews in that order. The summary rows read the amounts that
 * updateTotals caches in fields. On submit, the form is validated, an access check chosen by the
 * AccessType string resource runs, and the guest's entries are copied into the shared session
 * before DiningStoreConfirmScreen starts.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.model.GameTable;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Fields such as guestNameBox, roomBox, slotMillis, leadMinutes, context and missingFields are
 * used without being declared here, so they are inherited through DateTimeRequestView.
 */
public class DiningStoreCheckout extends DateTimeRequestView {

	private TextView peopleText;
	/**
	 * Captured once when the activity is constructed. The flat gratuity and fee values are read
	 * from this reference, while the "$"/"%" signs are read from DiningStore.store directly.
	 */
	private GameTable storeSettings = DiningStore.store;
	/**
	 * Each label is looked up once, at construction, by section, screen and key.
	 */
	private String feeLabel = DescriptionLookup.lookupDescription("dining", "confirmOrder", "fee");
	private String gratuityLabel = DescriptionLookup.lookupDescription("dining", "confirmOrder", "gratuity");
	private String taxLabel = DescriptionLookup.lookupDescription("dining", "confirmOrder", "tax");
	private String totalLabel = DescriptionLookup.lookupDescription("dining", "confirmOrder", "total");
	private String deleteItemQuestion = DescriptionLookup.lookupDescription("resquest","cart","deleteItemQuestion");
	private String deleteItemYes = DescriptionLookup.lookupDescription("resquest","cart","deleteItemYes");
	private String deleteItemNo = DescriptionLookup.lookupDescription("resquest","cart","deleteItemNo");
	/**
	 * Cached amounts set by updateTotals and read by showCartItems and calculateTax. calculateTax
	 * reads gratuity and deliveryFee, so those two must be assigned first.
	 */
	private double gratuity, deliveryFee,tax,subtotal,total;
	private Button submitButton;
	/**
	 * latestTime starts as the shared session timestamp and only moves later. requestDate is
	 * scratch for building the current hotel time.
	 */
	private Date latestTime,requestDate;
	/**
	 * Rounds half up to two decimals. new BigDecimal(double) keeps
	 * the exact binary value, so 2.675, stored just below itself, becomes 2.67 and not 2.68.
	 */
	private static double roundToCents(final double amount) {
		final BigDecimal exactAmount = new BigDecimal(amount);
		return exactAmount.setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
	/**
	 * Set only when the cart is non-empty, so an empty cart leaves the previous value.
	 */
	private int maxItemMinutes;

	// Moves the request time later when a cart item needs more minutes than the store value allows.
	private void updateReadyTime() {

		// Only the keys matter here; the values are just printed.
		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreCheckout", " size  "	+ DiningStoreItemByMenu.cartItems.size());
		Iterator<?> iterator = map.entrySet().iterator();

		ArrayList<Integer> itemMinutes = new ArrayList<Integer>();
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			System.out.print(mapEntry.getKey() + ": ");
			itemMinutes.add(((SessionInfo) mapEntry.getKey()).getLeadTime());
			System.out.println(mapEntry.getValue());
		}
		// After the ascending sort the last entry is the largest getLeadTime() in the cart. An empty
		// cart skips the whole adjustment.
		Collections.sort(itemMinutes);
		if (itemMinutes.size() > 0) {
			maxItemMinutes = itemMinutes.get(itemMinutes.size() - 1);
			// getLeadTime() must be a numeric string, or parseInt throws NumberFormatException.
			final int storeLeadMinutes = Integer.parseInt(DiningStore.store.getLeadTime());
			if (maxItemMinutes > storeLeadMinutes) {
				// Example: a hotel time of 10:02:30 plus 5 minutes is 10:07:30, and dropping the
				// remainder gives 10:05:00. A lead of 45 minutes then gives 10:50:00. A time
				// already on a 5-minute mark, such as 10:05:00, moves to 10:10:00.
				requestDate = new Date(System.currentTimeMillis());
				slotMillis = WebServiceClient.applyTimeOffset(requestDate, ICEMain.hotelTimeOffset).getTimeInMillis();
				slotMillis += 300000;
				slotMillis -= slotMillis % 300000;
				slotMillis += maxItemMinutes * 60000L;
			}
		}
		// Runs even when the branch above did not, comparing the slot computed in onCreate. The
		// session timestamp is updated only when the slot is later than latestTime, so the stored
		// time never moves earlier.
		if (slotMillis > latestTime.getTime()) {
			latestTime.setTime(slotMillis);
			// The Calendar uses the device's default zone and is handed to formatUtcRequestTime
			// for the request string.
			Calendar requestTime = Calendar.getInstance();
			requestTime.setTimeInMillis(slotMillis);
			DiningStoreTopMenus.sharedSession.setTimestamp(slotMillis);
			DiningStoreTopMenus.sharedSession.setRequestDateTime(WebServiceClient.formatUtcRequestTime(requestTime));
			// storeDialog carries the delivery-shift message and is shown only when the time
			// actually moved.
			storeDialog.show();
		}
	}
	/**
	 * cartDialog asks before deleting an item. storeDialog tells the guest that the delivery time
	 * was shifted.
	 */
	Dialog cartDialog,storeDialog;
	private String noItemAlertText = DescriptionLookup.lookupDescription("dining", "NoItemSelAlertText", null);
	private String okTitleText = DescriptionLookup.lookupDescription("dining", "AlertOkTitleText", null);
	Dialog noItemsDialog;
	/**
	 * Shown instead of a price when an item or a charge is zero.
	 */
	private String freeText = DescriptionLookup.lookupDescription("dining", "free", null),storeText = DescriptionLookup.lookupDescription("dining", "storeText", null);
	private String deliveryShiftError = DescriptionLookup.lookupDescription("errorInfo", "DeliveryTimeShiftError", null);
	private String requestedTime = null;
	private String extraText = null;
	
	/**
	 * Rebuilds the whole table on each call, from onCreate and after a configuration change. Each
	 * cart item gets a row and a blank spacer row, followed by the charge summary when the cart is
	 * non-empty.
	 */
	final void showCartItems() {
		submitButton = (Button) findViewById(R.id.requestSubmit);

		TableLayout itemTable = (TableLayout) findViewById(R.id.itemtl);
		itemTable.setVisibility(View.VISIBLE);
		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreCheckout", " size  "	+ DiningStoreItemByMenu.cartItems.size());
		Iterator<?> iterator = map.entrySet().iterator();
		// Clearing first lets repeated calls replace the rows instead of appending a second copy.
		itemTable.removeAllViews();
		
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			System.out.print(mapEntry.getKey() + ": ");
			System.out.println(mapEntry.getValue());
			
			View itemRow = this.getLayoutInflater().inflate(
					R.layout.cartitems_row, null);
			// update layout user data to TextView's
			SessionInfo cartItem = (SessionInfo) mapEntry.getKey();

			TextView itemName = ((TextView) itemRow.findViewById(R.id.itemname));
			itemName.setText(cartItem.getItemName());
			// Exact zero comparison. Only a total price of exactly 0 shows the free text.
			if (cartItem.getTotalPrice() == 0) {
				TextView itemPrice = ((TextView) itemRow
						.findViewById(R.id.itemprice));
				itemPrice.setText(freeText);
			} else {
				TextView itemPrice = ((TextView) itemRow
						.findViewById(R.id.itemprice));
				itemPrice.setText("$ "
						+ WebServiceClient.formatAmount(cartItem
								.getTotalPrice()));
			}
			Button delButton = (Button) itemRow.findViewById(R.id.btndelcartitem);
			// The listener receives the live cart map and this entry, so a delete acts on the
			// shared cart itself.
			delButton.setOnClickListener(new CartItemDeleteClickListener(this, map, mapEntry));
		
			itemTable.addView(itemRow);
			// Blank row
			View blankRow = this.getLayoutInflater().inflate(R.layout.blankrow, null);
			itemTable.addView(blankRow);

		}
		// Fee, gratuity and tax compare their formatted text with "0.00" rather than the number,
		// so a zero charge shows freeText. The total row always shows a dollar amount.
		if (map.size() > 0) {
			// Fee row
			View feeRow = this.getLayoutInflater().inflate(R.layout.cartitems_row, null);
			// update Fee layout user data to TextView's
			TextView feeName = ((TextView) feeRow.findViewById(R.id.itemname));

			feeName.setText(feeLabel);
			if (WebServiceClient.formatAmount(deliveryFee).equalsIgnoreCase("0.00")) {
				TextView feePrice = ((TextView) feeRow
						.findViewById(R.id.itemprice));
				feePrice.setText(freeText);
			} else {
				TextView feePrice = ((TextView) feeRow
						.findViewById(R.id.itemprice));
				feePrice.setText("$"
						+ WebServiceClient.formatAmount(deliveryFee));
			}
			Button feeDeleteButton = (Button) feeRow
					.findViewById(R.id.btndelcartitem);
			// Summary rows reuse the item row layout, so their delete buttons are hidden; they are
			// not cart entries.
			feeDeleteButton.setVisibility(View.GONE);

			// Gratuity row
			View gratuityRow = this.getLayoutInflater().inflate(R.layout.cartitems_row, null);

			// update Gratuity layout user data to TextView's
			TextView gratuityName = ((TextView) gratuityRow.findViewById(R.id.itemname));
			gratuityName.setText(gratuityLabel);
			if (WebServiceClient.formatAmount(gratuity).equalsIgnoreCase("0.00")) {
				TextView gratuityPrice = ((TextView) gratuityRow
						.findViewById(R.id.itemprice));
				gratuityPrice.setText(freeText);
			} else {
				TextView gratuityPrice = ((TextView) gratuityRow
						.findViewById(R.id.itemprice));
				gratuityPrice.setText("$"
						+ WebServiceClient.formatAmount(gratuity));
			}
			Button gratuityDeleteButton = (Button) gratuityRow
					.findViewById(R.id.btndelcartitem);
			gratuityDeleteButton.setVisibility(View.GONE);

			// Tax row
			View taxRow = this.getLayoutInflater().inflate(R.layout.cartitems_row, null);

			// update Tax layout user data to TextView's
			TextView taxName = ((TextView) taxRow.findViewById(R.id.itemname));
			taxName.setText(taxLabel);
			if (WebServiceClient.formatAmount(tax).equalsIgnoreCase("0.00")) {
				TextView taxPrice = ((TextView) taxRow
						.findViewById(R.id.itemprice));
				taxPrice.setText(freeText);
			} else {
				TextView taxPrice = ((TextView) taxRow
						.findViewById(R.id.itemprice));
				taxPrice.setText("$" +  WebServiceClient.formatAmount(tax));
			}
			Button taxDeleteButton = (Button) taxRow
					.findViewById(R.id.btndelcartitem);
			taxDeleteButton.setVisibility(View.GONE);

			// Total row
			View totalRow = this.getLayoutInflater().inflate(
					R.layout.cartitems_row, null);

			// update Total layout user data to TextView's
			TextView totalName = ((TextView) totalRow.findViewById(R.id.itemname));

			totalName.setText(totalLabel);
			TextView totalPrice = ((TextView) totalRow
					.findViewById(R.id.itemprice));
			totalPrice.setText("$" + WebServiceClient.formatAmount(total));

			Button totalDeleteButton = (Button) totalRow
					.findViewById(R.id.btndelcartitem);
			totalDeleteButton.setVisibility(View.GONE);

			// Blank row
			View feeBlankRow = this.getLayoutInflater().inflate(R.layout.blankrow, null);
			View gratuityBlankRow = this.getLayoutInflater().inflate(R.layout.blankrow, null);
			View taxBlankRow = this.getLayoutInflater().inflate(R.layout.blankrow, null);

			// Adding to the table
			itemTable.addView(feeRow);
			itemTable.addView(feeBlankRow);
			itemTable.addView(gratuityRow);
			itemTable.addView(gratuityBlankRow);
			itemTable.addView(taxRow);
			itemTable.addView(taxBlankRow);
			itemTable.addView(totalRow);

		}
	}
	
	/**
	 * Computes gratuity, delivery fee, tax, subtotal and total for the cart
	 * and stores them in the shared session.
	 */
	final void updateTotals() {

		double tempGratuity = 0;

		// A gratuity sign (getGratuitySign) of "$" means a flat gratuity from getGratuityValue(). "%"
		// means getGratuityValue() percent of the item total prices. Any other value leaves the
		// gratuity at 0.
		if (DiningStore.store.getGratuitySign()
				.equalsIgnoreCase("$")) {
			tempGratuity = storeSettings.getGratuityValue();
		} else if (DiningStore.store.getGratuitySign()
				.equalsIgnoreCase("%")) {
			HashMap map = DiningStoreItemByMenu.cartItems;
			Iterator<?> iterator = map.entrySet().iterator();
			double totalPrice = 0;
			while (iterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				System.out.print(mapEntry.getKey() + ": ");
				System.out.println(mapEntry.getValue());
				totalPrice += ((SessionInfo) mapEntry.getKey()).getTotalPrice();
			}
			// Example: a gratuity value of 15 on items totalling 40.00 gives a gratuity of 6.00.
			tempGratuity = DiningStore.store.getGratuityValue()	* totalPrice / 100;
			
		}
		// Example: items totalling 40.00 with a 15% gratuity give 6.00, and a "$" fee of 3.00
		// gives deliveryFee 3.00. Item taxes of 3.20 plus 8% of the taxable gratuity (0.48) give
		// tax 3.68, so the total is 40 + 6 + 3 + 3.68 = 52.68.
		gratuity = roundToCents(tempGratuity);
		deliveryFee = calculateDeliveryFee();
		tax = calculateTax();
		subtotal = calculateSubtotal();
		// The total is a plain sum of four already-rounded doubles and is not rounded again.
		total = subtotal + gratuity + deliveryFee + tax;
		DiningStoreTopMenus.sharedSession.setTax(tax);
		DiningStoreTopMenus.sharedSession.setGratuity(gratuity);
		DiningStoreTopMenus.sharedSession.setDeliveryFee(deliveryFee);
		DiningStoreTopMenus.sharedSession.setSubtotal(subtotal);
		DiningStoreTopMenus.sharedSession.setTotal(total);
	}

	/**
	 * Sums getTotalPrice over every cart item and rounds once at the end. An empty cart gives 0.
	 */
	private static double calculateSubtotal() {
		double tempSubtotal = 0;
		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreCheckout", " size  "	+ DiningStoreItemByMenu.cartItems.size());
		Iterator<?> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			System.out.print(mapEntry.getKey() + ": ");
			System.out.println(mapEntry.getValue());
			tempSubtotal += ((SessionInfo) mapEntry.getKey()).getTotalPrice();
		}
		return roundToCents(tempSubtotal);
	}
	// Item taxes plus, where enabled, tax on the gratuity and on the delivery fee
	private double calculateTax() {
		double tempTax = 0, gratuityTax = 0, serviceFeeTax = 0, totalTaxForAllItems = 0;

		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreCheckout", " size  "	+ DiningStoreItemByMenu.cartItems.size());
		Iterator<?> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			System.out.print(mapEntry.getKey() + ": ");
			System.out.println(mapEntry.getValue());
			SessionInfo info = ((SessionInfo) mapEntry.getKey());
			// An item's getTotalTax() tax is added only when getMinimum(), parsed as a number, is
			// not greater than its total price. A null or non-numeric value throws.
			final boolean belowMinimum = Double.parseDouble(info.getMinimum()) > info.getTotalPrice();
			if (!belowMinimum) {
				totalTaxForAllItems += info.getTotalTax();
			}
		}
		// The flag is the string "1", compared case-insensitively. This reads the gratuity field,
		// so updateTotals must set gratuity before calling this method.
		if (DiningStore.store.getGratuityTaxable()
				.equalsIgnoreCase("1")) {
			// Example: getTaxRate() of 8 with a gratuity of 6.00 adds 0.48.
			gratuityTax = DiningStore.store.getTaxRate() * gratuity / 100;
			tempTax += gratuityTax;
		}
		
		if (DiningStore.store.getServiceFeeTaxable().equalsIgnoreCase("1")) {
			// Reads the deliveryFee field, which updateTotals assigns just before this call.
			// Gratuity tax, fee tax and item taxes are rounded only once, as a sum.
			serviceFeeTax = DiningStore.store.getTaxRate()	* deliveryFee / 100;
			tempTax += serviceFeeTax;
		}
		tempTax += totalTaxForAllItems;
		return roundToCents(tempTax);
	}
	// A "$" fee type means a flat fee, "%" means a percentage of the item total
	private double calculateDeliveryFee() {
		// Any fee sign (getServiceFeeSign) other than "$" or "%" gives no delivery fee. Example: a "%"
		// sign with getServiceFeeValue() of 10 on items totalling 40.00 gives 4.00.
		double tempDeliveryFee = 0;
		if (DiningStore.store.getServiceFeeSign().equalsIgnoreCase("$")) {
			tempDeliveryFee = storeSettings.getServiceFeeValue();
		} else if (DiningStore.store.getServiceFeeSign()	.equalsIgnoreCase("%")) {
			HashMap map = DiningStoreItemByMenu.cartItems;
			Log.e("DiningStoreCheckout", " size  "	+ DiningStoreItemByMenu.cartItems.size());
			Iterator<?> iterator = map.entrySet().iterator();
			double totalPrice = 0;
			while (iterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				System.out.print(mapEntry.getKey() + ": ");
				System.out.println(mapEntry.getValue());
				totalPrice += ((SessionInfo) mapEntry.getKey()).getTotalPrice();
			}
			tempDeliveryFee = DiningStore.store.getServiceFeeValue()	* totalPrice / 100;
		}
		return roundToCents(tempDeliveryFee);
	}

	/**
	 * Copies the trimmed name, room, SMS phone and provider into the shared session, and maps the
	 * provider name to an id through SmsProviderRegistry. The people count is stored untrimmed.
	 * The only return value is true.
	 */
	@Override
	protected final boolean submit() {
		Intent intent = new Intent(this, DiningStoreConfirmScreen.class);
		DiningStoreTopMenus.sharedSession.setGuestName(guestNameBox.getText().toString().trim());
		DiningStoreTopMenus.sharedSession.setRoomNumber(roomBox.getText().toString().trim());
		DiningStoreTopMenus.sharedSession.setSmsRequested(smsCheckBox.isChecked());
		DiningStoreTopMenus.sharedSession.setSmsPhone(phoneBox.getText().toString().trim());
		DiningStoreTopMenus.sharedSession.setSmsProviderName(smsProviderBox.getText().toString().trim());
		DiningStoreTopMenus.sharedSession.setSmsProvider(SmsProviderRegistry.findProviderId(smsProviderBox.getText()
				.toString().trim()));
		DiningStoreTopMenus.sharedSession.setNumPeople(((EditText) findViewById(R.id.requestnoofpeople)).getText()
				.toString());

		startActivity(intent);
		return true;
	}
	/**
	 * Each blank field adds its on-screen label through addMissingField. onSubmitClicked treats a
	 * non-null missingFields as a failed check.
	 */
	@Override
	protected final void validateFields() {

		if (WebServiceClient.isNullOrBlank(guestNameBox.getText().toString())) {
			addMissingField(nameLabel.getText().toString());
		}

		if (WebServiceClient.isNullOrBlank(roomBox.getText().toString())) {
			addMissingField(roomLabel.getText().toString());
		}
		if (WebServiceClient.isNullOrBlank(((EditText) findViewById(R.id.requestnoofpeople)).getText().toString())) {
			addMissingField(peopleText.getText().toString());
		}

	}
	/**
	 * Needs latestTime to be set already, which is why onCreate calls this last. guestName,
	 * roomName, smsProvider and phone must be non-null, since equalsIgnoreCase is called on them.
	 * Each is copied into its box only when it is not empty.
	 */
	@Override
	protected final void bindViews() {
		bindLabels();
		guestTimeBox = (TextView) findViewById(R.id.requestGuestTimeBox);
		guestDateBox = (TextView) findViewById(R.id.requestGuestDateBox);
		guestDateBox.setText("");
		// US locale with a weekday and 12-hour clock, for example "Tue 07:05 PM".
		timeFormat = new SimpleDateFormat("EEE hh:mm a", Locale.US);
		guestTimeBox.setText(timeFormat.format(latestTime));

		guestNameBox = (EditText) findViewById(R.id.requestGuestNameBox);
		if(!guestName.equalsIgnoreCase("")){
			guestNameBox.setText(guestName);
		}
		roomBox = (EditText) findViewById(R.id.requestGuestRoomBox);
		if(!roomName.equalsIgnoreCase("")){
			roomBox.setText(roomName);
		}
		smsCheckBox = (CheckBox) findViewById(R.id.requestSmsCheck);

		smsProviderBox = (EditText) findViewById(R.id.requestSmsProvider);
		if(!smsProvider.equalsIgnoreCase("")){
			smsProviderBox.setText(smsProvider);
		}
	
		smsProviderChevron = (ImageView) findViewById(R.id.requestSmsChevron);

		// One listener serves both the provider box and its chevron, so tapping either opens the
		// same handler.
		smsProviderClickHandler = new CheckoutCheckedClickListener(this);
		smsProviderBox.setOnClickListener(smsProviderClickHandler);
		smsProviderChevron.setOnClickListener(smsProviderClickHandler);

		phoneBox = (EditText) findViewById(R.id.requestSmsPhoneBox);
		if(!phone.equalsIgnoreCase("")){
			phoneBox.setText(phone);	
		}
		submitButton = (Button) findViewById(R.id.requestSubmit);
		submitButton.setOnClickListener(new CheckoutActionClickListener(this));
		
		smsCheckBox.setOnClickListener(new CheckoutToggleFieldsListener(this));
	}
	@Override
	protected final void bindLabels() {
		super.bindLabels();
		// Assigned after super.bindLabels; validateFields reads this label's text when the people
		// count is blank.
		peopleText = (TextView) findViewById(R.id.requestpeople);
		peopleText.setText(DescriptionLookup.lookupDescription("resquest", "ofPeople", null));
		
		
	}
	/**
	 * An empty cart shows noItemsDialog before anything else. Otherwise the fields are validated,
	 * then the access method decides the path. "code" and any unrecognised value open the
	 * access-code screen unless access is already granted. "name" checks the last name with the
	 * room, and "none" submits with no check.
	 */
	@Override
	protected final void onSubmitClicked() {
		
		String accessMethod = context
				.getString(R.string.AccessType);
		if (accessMethod == null) {
			accessMethod = "code";
		}
		// Checked before validation, so an empty cart never reaches the missing-field dialog.
		if (DiningStoreItemByMenu.cartItems.size() == 0){
			noItemsDialog.show();
		} else {
		validateFields();
		if (missingFields != null) {
			showMissingDialog();
		} else if (accessMethod
				.equalsIgnoreCase("code")) {
			if (!AccessCodeStorage.isAccessGranted()) {
				launchAccessCode();
			} else {

				submit();
				saveFormState();
				// Clearing the grant after each submission means the next order needs access
				// again. The "none" path never calls it.
				AccessCodeStorage.resetAccessGranted();
			}
		} else if (accessMethod
				.equalsIgnoreCase("name")) {
			if (!AccessCodeStorage.isAccessGranted()) {
				boolean accessChk = AccessCodeStorage
						.checkAccessByLastName(
								guestNameBox.getText()
										.toString().trim(),
								roomBox.getText()
										.toString().trim(),
								context);
				if (accessChk) {
					submit();
					saveFormState();
					AccessCodeStorage.resetAccessGranted();

				} else {
					// A failed last-name check only shows invalidAccessError; nothing is submitted
					// or saved.
					Toast.makeText(context, invalidAccessError,
							Toast.LENGTH_LONG).show();
				}
			} else {
				submit();
				saveFormState();
				AccessCodeStorage.resetAccessGranted();
			}
		} else if (accessMethod
				.equalsIgnoreCase("none")) {
			submit();
			saveFormState();
		} else {
			if (!AccessCodeStorage.isAccessGranted()) {
				launchAccessCode();
			} else {

				submit();
				saveFormState();
				AccessCodeStorage.resetAccessGranted();
			}
		}
	}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is re-applied, so the item table is refilled from the cached amounts without
		// recomputing totals.
		super.applyConfiguration(newConfig, R.layout.checkout_layout);
		showCartItems();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.checkout_layout);
		super.onCreate(savedInstanceState);
		
		context = getApplicationContext();
		
		// Only the OK button is visible on this dialog, since the cancel view is hidden.
		storeDialog = new Dialog(this);
		storeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		storeDialog.setContentView(R.layout.ds_popup);
		((TextView) storeDialog.findViewById(R.id.tv_storeText)).setText(storeText);
		((TextView) storeDialog.findViewById(R.id.tv_LeavingStoreAlertText)).setText(deliveryShiftError);
		((TextView) storeDialog.findViewById(R.id.tv_AlertOkTitleText)).setText(okTitleText);
		storeDialog.findViewById(R.id.tv_AlertCanceltitle).setVisibility(View.GONE);
		storeDialog.setCancelable(true);
		storeDialog.findViewById(R.id.tv_AlertOkTitleText).setOnClickListener(new CheckoutStoreDialogDismissListener(this));
				language = LanguageInfo.getDefaultLanguage(this);
				
				// Round the current hotel time up to the next 5 minutes, then add the lead time
				requestDate = new Date(System.currentTimeMillis());
				slotMillis = WebServiceClient.applyTimeOffset(requestDate,
						ICEMain.hotelTimeOffset).getTimeInMillis();
				slotMillis += 300000;
				slotMillis -= slotMillis % 300000;
				slotMillis += leadMinutes * 60000L;
				
				requestDate = new Date(slotMillis);
				// Must be set before updateReadyTime and bindViews, which both read it.
				latestTime = new Date(DiningStoreTopMenus.sharedSession.getTimestamp());
				
				cartDialog = new Dialog(this);
				cartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				cartDialog.setContentView(R.layout.ds_popup);
				
				cartDialog.findViewById(R.id.tv_storeText).setVisibility(View.GONE);
				((TextView) cartDialog.findViewById(R.id.tv_LeavingStoreAlertText)).setText(deleteItemQuestion);
				((TextView) cartDialog.findViewById(R.id.tv_AlertCanceltitle)).setText(deleteItemNo);
				((TextView) cartDialog.findViewById(R.id.tv_AlertOkTitleText)).setText(deleteItemYes);
				cartDialog.setCancelable(true);
				cartDialog.findViewById(R.id.tv_AlertCanceltitle).setOnClickListener(new CheckoutCartDialogDismissListener(this));
				noItemsDialog = new Dialog(this);
				noItemsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				noItemsDialog.setContentView(R.layout.no_cart_items);
				
				((TextView) noItemsDialog.findViewById(R.id.tv_LeavingStoreAlertText)).setText(noItemAlertText);
				((TextView) noItemsDialog.findViewById(R.id.tv_AlertOkTitleText)).setText(okTitleText);
				noItemsDialog.findViewById(R.id.tv_AlertOkTitleText).setOnClickListener(new CheckoutDialogDismissListener(this));
				// An empty cart shows the dialog at once, but the rest of the setup still runs.
				if(DiningStoreItemByMenu.cartItems.size()==0){
					noItemsDialog.show();
				} 
				// Runs after storeDialog is built, because it may show that dialog.
				updateReadyTime();
				updateTotals();
				showCartItems();
				
				bindViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
}
