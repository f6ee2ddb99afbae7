/*
 * Lists the dining items of one sub-menu or upsell category and shows a running cart summary.
 * onCreate reads a SessionInfo cart and a Contact bean from the intent extras, uses the "isupsell"
 * extra to choose loadUpsellItems or loadSubMenuItems, and binds the returned DiningMenuItem list
 * to the list view. Both loaders call the web service and parse its reply directly inside
 * onCreate, so the list is filled before onCreate returns. The static cartItems map is shared with
 * other screens, and onResume recomputes the item count and total price from its keys each time
 * the activity comes back to the front.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.model.Contact;
import com.tornelia.GrandCasino.android.model.DiningMenuItem;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiningStoreItemByMenu extends Activity {

	private ListView itemList;
	ArrayList menuItems;

	private ProgressDialog loadingDialog;
	private Contact subMenu;
	public static ArrayList selectedItems = new ArrayList();
	/**
	 * Static, so it outlives this activity and is shared with other screens. Keys are SessionInfo
	 * entries and values are never read here; DiningStoreConfirmScreen reads lead times from the
	 * same keys.
	 */
	public static HashMap cartItems = new HashMap();
	SessionInfo cart;
	private Context context;
	private String itemCountText;
	private String totalPriceText;
	private double totalAmount;
	/**
	 * Relative path that is appended to R.string.ICS. On the upsell path, a non-empty "url" extra
	 * replaces it.
	 */
	private String menuServiceUrl = "WSDiningservice.asmx/getItemsByMenu";
	/**
	 * Set only from a non-empty "datetime" extra; otherwise it stays null, and string
	 * concatenation writes the text null into the upsell request.
	 */
	private String dateTime;
	String languageId;

	/**
	 * Runs before onCreate, so the lookup for the empty-list message happens at construction time.
	 */
	public DiningStoreItemByMenu() {
		context = this;
		noCardsMessage = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);
	}

	/**
	 * Shown as a short toast when the service returns an empty item array.
	 */
	private String noCardsMessage;

	/**
	 * Posts menuId (the bean's id value) and languageId. On a null response the menuItems
	 * field is returned unchanged, which is null on the first load.
	 */
	private ArrayList loadSubMenuItems(Contact pSubMenu) {
		
		// Built by plain concatenation; for example, id 12 and languageId 1 give
		// {"menuId":"12","languageId":"1"}.
		String request = "{\"menuId\":\""+pSubMenu.getId()+"\",\"languageId\":\"" +languageId+"\"}";
		String json = WebServiceClient.postJson(getString(R.string.ICS) + menuServiceUrl, 
				request);

		if(json != null) {
			Log.e("DiningStoreItemByMenu", "json "+json);

			System.out.println("sysout json " + json);
			// A fresh list replaces the field before parsing, so a JSONException partway through
			// leaves only the items parsed so far in menuItems.
			menuItems = new ArrayList();
			try {
				JSONObject jObj = new JSONObject(json);

				// The items sit under the "d" key; if that key is missing, getJSONArray throws
				// JSONException and the catch block runs.
				JSONArray subMenuArray = jObj.getJSONArray("d");
				for (int i = 0; i < subMenuArray.length(); i++) {
					DiningMenuItem dMenuBean = new DiningMenuItem();

					// Each JSON key is stored through the setter named after it, for example
					// LeadTime in leadTime, Taxes in taxes and ItemImage in imageUrl.
					dMenuBean.setId(subMenuArray.getJSONObject(i).getString("ItemId"));
					dMenuBean.setName(subMenuArray.getJSONObject(i).getString("ItemName"));
					// Double.parseDouble throws NumberFormatException rather than JSONException,
					// so a non-numeric Price is not handled by the catch below.
					dMenuBean.setPrice(Double.parseDouble(subMenuArray.getJSONObject(i).getString("Price")));
					dMenuBean.setTaxes(subMenuArray.getJSONObject(i).getString("Taxes"));
					dMenuBean.setMinimum(subMenuArray.getJSONObject(i).getString("Minimum"));
					dMenuBean.setCategory(subMenuArray.getJSONObject(i).getString("DiningCategory"));
					dMenuBean.setDescription(subMenuArray.getJSONObject(i).getString("ItemDescription"));
					dMenuBean.setLeadTime(subMenuArray.getJSONObject(i).getString("LeadTime"));
					dMenuBean.setImageUrl(subMenuArray.getJSONObject(i).getString("ItemImage"));
					// Only "0", in any letter case, marks the item as having no nutrition info. Any
					// other value counts as nutrition info available.
					if (subMenuArray.getJSONObject(i).getString("IfNurtrional").equalsIgnoreCase("0"))
						dMenuBean.setNutritionAvailable(false);
					else
						dMenuBean.setNutritionAvailable(true);
					dMenuBean.setCalories(subMenuArray.getJSONObject(i).getString("Calories"));
					dMenuBean.setFat(subMenuArray.getJSONObject(i).getString("Fat"));
					dMenuBean.setCarbs(subMenuArray.getJSONObject(i).getString("Carbs"));
					menuItems.add(dMenuBean);
				}
				// Dismissed only after every element has parsed; if parsing fails, the dialog is
				// still showing when the activity finishes.
				loadingDialog.dismiss();

			} catch (JSONException e) {
				e.printStackTrace();
				showErrorAndFinish();
			
			}
		}
		return menuItems;
	}

	/**
	 * finish() only schedules the close, so the caller and the rest of onCreate keep running after
	 * this returns.
	 */
	private void showErrorAndFinish() {
		Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Parses the response the same way as loadSubMenuItems, but the request carries categoryId and
	 * dateTime, and a call that gives no response shows the error and finishes.
	 */
	private ArrayList loadUpsellItems(Contact pSubMenu){

		// Same endpoint field as the sub-menu load, but with categoryId and dateTime; for example,
		// id 7 gives {"categoryId":"7","dateTime":"...","languageId":"..."}.
		String request = "{\"categoryId\":\""+pSubMenu.getId()+"\",\"dateTime\":\"" +dateTime+"\",\"languageId\":\"" +languageId+"\"}";
		String json = WebServiceClient.postJson(getString(R.string.ICS) + menuServiceUrl, 
				request);
		if (json == null) {
			showErrorAndFinish();
			// Returns whatever menuItems already held, which is null on a first load.
			return menuItems;
		}

		System.out.println("sysout json " + json);
		//convert json to object of beans
		menuItems = new ArrayList();
		try {
			JSONObject jObj = new JSONObject(json);

			JSONArray subMenuArray = jObj.getJSONArray("d");
			for (int i = 0; i < subMenuArray.length(); i++) {
				DiningMenuItem dMenuBean = new DiningMenuItem();

				dMenuBean.setId(subMenuArray.getJSONObject(i).getString("ItemId"));
				dMenuBean.setName(subMenuArray.getJSONObject(i).getString("ItemName"));
				dMenuBean.setPrice(Double.parseDouble(subMenuArray.getJSONObject(i).getString("Price")));
				dMenuBean.setTaxes(subMenuArray.getJSONObject(i).getString("Taxes"));
				dMenuBean.setMinimum(subMenuArray.getJSONObject(i).getString("Minimum"));
				dMenuBean.setCategory(subMenuArray.getJSONObject(i).getString("DiningCategory"));
				dMenuBean.setDescription(subMenuArray.getJSONObject(i).getString("ItemDescription"));
				dMenuBean.setLeadTime(subMenuArray.getJSONObject(i).getString("LeadTime"));
				dMenuBean.setImageUrl(subMenuArray.getJSONObject(i).getString("ItemImage"));
				if (subMenuArray.getJSONObject(i).getString("IfNurtrional").equalsIgnoreCase("0"))
					dMenuBean.setNutritionAvailable(false);
				else
					dMenuBean.setNutritionAvailable(true);
				dMenuBean.setCalories(subMenuArray.getJSONObject(i).getString("Calories"));
				dMenuBean.setFat(subMenuArray.getJSONObject(i).getString("Fat"));
				dMenuBean.setCarbs(subMenuArray.getJSONObject(i).getString("Carbs"));
				menuItems.add(dMenuBean);

			}
			loadingDialog.dismiss();

		} catch (JSONException e) {
			e.printStackTrace();
			showErrorAndFinish();
			
		}
		return menuItems;	
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("DiningStoreItemByMenu", "oncreate start");

		setContentView(R.layout.dining_menus);
		super.onCreate(savedInstanceState);
		loadingDialog = new ProgressDialog(this.context);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();

		// The "isupsell" extra must be present, because getStringExtra returns null and
		// equalsIgnoreCase would throw; the upsell branch likewise needs the "url" and "datetime"
		// extras.
		if (this.getIntent().getStringExtra("isupsell").equalsIgnoreCase("true")){
			cart = (SessionInfo) this.getIntent().getExtras().get("DiningCartData");
			subMenu =  (Contact) this.getIntent().getExtras().get("DiningUpsellMenusBean");

			// An empty "url" keeps the default getItemsByMenu path.
			if (this.getIntent().getStringExtra("url").length()>0){
				menuServiceUrl =this.getIntent().getStringExtra("url");

			}

			if (this.getIntent().getStringExtra("datetime").length()>0){
				dateTime =this.getIntent().getStringExtra("datetime");

			}



			// Upsell carts are activated and marked upsell. Regular carts are activated and marked
			// not upsell.
			cart.activate();
			cart.setUpsell(true);
			// Read before loading because both request bodies embed languageId.
			languageId = DiningStoreTopMenus.sharedSession.getLanguageId();
			menuItems = loadUpsellItems(subMenu);
		}
		else {

			cart =  (SessionInfo) this.getIntent().getExtras().get("DiningCartData");

			cart.activate();
			subMenu =  (Contact) this.getIntent().getExtras().get("DiningSubMenuBean");

			cart.setUpsell(false);
			languageId = DiningStoreTopMenus.sharedSession.getLanguageId();
			menuItems = loadSubMenuItems(subMenu);
		}

		((TextView)findViewById(R.id.tvpriceofitems)).setText(""+ DiningStoreMenusWithOptions.cartTotalPrice);
		((TextView)findViewById(R.id.tvnoofitems)).setText(""+ DiningStoreMenusWithOptions.cartItemCount);

		// The title goes to the click listener, while the header below shows getName().
		String topMenuName = subMenu.getTitle();

		((TextView)findViewById(R.id.tv_title)).setText(subMenu.getName());
		findViewById(R.id.ll_selected).setVisibility(View.VISIBLE);

		itemList = (ListView) findViewById(R.id.lv_dining);
			itemList.setCacheColorHint(Color.TRANSPARENT);
	
		// A null list, as from a sub-menu load with no response, leaves the list without an
		// adapter and shows no toast; an empty list shows noCardsMessage instead.
		if(menuItems != null) {
			if(menuItems.size() > 0) {

				itemList.setAdapter(new DiningTopMenusAdapter(menuItems, context));
			} else {
				Toast.makeText(context, noCardsMessage, Toast.LENGTH_SHORT).show();
			}
		}	
		// The click listener is attached even when no adapter was set.
		itemList.setOnItemClickListener(new DiningItemClickListener
				(this, topMenuName ));


		// Tapping the cart summary bar is handled by CartButtonClickListener.
		findViewById(R.id.ll_selected).setOnClickListener(new CartButtonClickListener(this));
		Log.e("DiningStoreItemByMenu", "oncreate end");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		// The standard menu is inflated first so that its mailbox item can be retitled from the
		// description lookup.
		mi.inflate(R.menu.menu, menu);
		MenuItem mailbox = menu.findItem(R.id.message);
		mailbox.setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.home:
			Intent i = new Intent(this, ICEMain.class);
			// CLEAR_TOP removes the activities above an existing ICEMain, and this screen also
			// finishes itself.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			return true;
		case R.id.feedback:
			startActivity(new Intent(this, Feedback.class));
			return true;
		case R.id.message:
			Intent msg = new Intent(this, MessagesListActivity.class);
			// The message list gets the stored guest id and the current default language.
			msg.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext()));
			msg.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
			startActivity(msg);
			return true;
		default:
			// Returning false leaves unhandled items to the rest of the menu handling.
			return false;
		}
	}

	@Override
	protected void onResume(){
		super.onResume();

		// Reset on every resume; without it, totals from earlier resumes would add up.
		totalAmount = 0;
		// iterate through the collection of selected items
		HashMap hm = cartItems;
		Log.e("DiningStoreItemByMenu", " size  "+cartItems.size());
		// Counts map entries, not quantities; for example, two entries show "2 items" whatever
		// quantity each holds.
		itemCountText = String.valueOf(cartItems.size());
		Iterator iterator = hm.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry pairs = (Map.Entry)iterator.next();
			System.out.print(pairs.getKey() + ": ");
			System.out.println(pairs.getValue());
			SessionInfo key = (SessionInfo)pairs.getKey();
			// getTotalPrice() is used as each entry's price.
			totalAmount += key.getTotalPrice();
		}  
		// The sum is formatted before "$" is prepended; for example, entries priced 4.5 and 3 give
		// 7.5 before formatting.
		totalPriceText = WebServiceClient.formatAmount(totalAmount);

		((TextView)findViewById(R.id.tvpriceofitems)).setText("$"+ totalPriceText);
		((TextView)findViewById(R.id.tvnoofitems)).setText(itemCountText+" items");

	}



}
