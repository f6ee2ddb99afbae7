/*
 * Shows the sub-menus of one dining top menu together with a bar that summarises the cart.
 * onCreate takes the chosen top menu from the starting intent and shows a loading dialog. It then
 * calls loadSubMenus, which waits for the getSubMenus service, turns its "d" array into Contact
 * rows, dismisses the dialog and returns the list the ListView shows. onResume recomputes the item
 * count and total price from the static cart map in DiningStoreItemByMenu, so the bar is refreshed
 * whenever the screen comes back to the front.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.GrandCasino.android.model.Contact;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;
import com.tornelia.GrandCasino.android.json.LanguageInfo;

public class DiningStoreSubMenus extends Activity {
	private Context context = this;
	private ListView listView;
	private double totalPrice;
	ArrayList subMenus;
	Contact topMenu;

	private String itemCount;
	private String priceText;
	/**
	 * Looked up once per instance and shown as a short toast when the service returns no
	 * sub-menus.
	 */
	private String noCardsMessage = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);
	/**
	 * Created and shown in onCreate before loadSubMenus runs, because loadSubMenus dismisses it.
	 */
	private ProgressDialog loadingDialog;

	/**
	 * Also assigns the subMenus field, and returns an empty list when the service gives no
	 * response.
	 */
	private ArrayList loadSubMenus (Contact topMenu) {

		String requestUrl = getString(R.string.ICS)+"WSDiningservice.asmx/getSubMenus";
		// The top menu's MenuId was stored with setId, so getId supplies topMenuId here.
		// The language comes from the static session that DiningStoreTopMenus fills in its
		// onCreate, so that screen must have been created first.
		String params = "{\"topMenuId\":\""+topMenu.getId()+"\",\"device\":\""+getString(R.string.deviceId)+"\",\"languageId\":\""+DiningStoreTopMenus.sharedSession.getLanguageId()+"\"}";     
		String jsonText = WebServiceClient.postJson(requestUrl, params);
		Log.e("DiningStoreSubMenus", "json " + jsonText);
		subMenus = new ArrayList();
		if (jsonText != null) {
			try {
				JSONObject rootObject = new JSONObject(jsonText);
				// Each element must carry MenuId, MenuName, MenuImage, MenuTitle and MenuSubTitle,
				// because getString throws JSONException when a key is missing. That ends parsing,
				// shows the toast and finishes, and the contacts added so far are kept.
				JSONArray menuArray = rootObject.getJSONArray("d");
				if (menuArray != null){
					for (int i = 0; i < menuArray.length(); i++) {
						Contact contact = new Contact();
						contact.setId(menuArray.getJSONObject(i).getString("MenuId"));
						contact.setName(menuArray.getJSONObject(i).getString("MenuName"));
						contact.setImageUrl(menuArray.getJSONObject(i).getString("MenuImage"));
						contact.setTitle(menuArray.getJSONObject(i).getString("MenuTitle"));
						contact.setSubTitle(menuArray.getJSONObject(i).getString("MenuSubTitle"));
						subMenus.add(contact);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(DiningStoreSubMenus.this, WebServiceClient.getErrorMessage(),	Toast.LENGTH_LONG).show();
				// finish does not end this method: the dialog is still dismissed and the list is
				// returned to onCreate.
				this.finish();
			}
		}
		loadingDialog.dismiss();
		return subMenus;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.dining_menus);
		super.onCreate(savedInstanceState);
		loadingDialog=new ProgressDialog(context);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();
		
		Bundle extras = getIntent().getExtras();
		// The launching intent must put the selected top menu under "DiningTopMenusBean", and its
		// title becomes this screen's title.
		topMenu = (Contact) extras.get("DiningTopMenusBean");
		// A new empty SessionInfo that is handed to the cart bar's click listener below.
		SessionInfo cartData = new SessionInfo();
		((TextView)findViewById(R.id.tv_title)).setText(topMenu.getTitle());
		// The cart bar is shown on this screen, while the top-menu screen hides it.
		findViewById(R.id.ll_selected).setVisibility(View.VISIBLE);
		//load menus
		subMenus = loadSubMenus(topMenu);


		findViewById(R.id.ll_selected).setOnClickListener(new DiningStoreUpsellClickListener(this, cartData));
		
		this.listView = (ListView) findViewById(R.id.lv_dining);
		listView.setCacheColorHint(Color.TRANSPARENT);

		// With an empty list no adapter is set and only the toast appears, though the item click
		// listener is still attached.
		if(subMenus.size()>0)
        	listView.setAdapter(new ItemImageAdapter(subMenus, context));
        else
        	Toast.makeText(context, this.noCardsMessage,Toast.LENGTH_SHORT).show();	
		
		listView.setOnItemClickListener(new DiningStoreSubMenuItemListener(DiningStoreSubMenus.this));

	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu){
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		final MenuItem messageItem = menu.findItem(R.id.message);
		messageItem.setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox",null));
	
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;

		switch (item.getItemId()) {
		case R.id.home:
			Intent home = new Intent(this, ICEMain.class);
			// CLEAR_TOP brings back an existing ICEMain and drops the activities above it, and
			// finish removes this screen as well.
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
			finish();
			break;

		case R.id.feedback:
			Intent feedback = new Intent(this, Feedback.class);
			startActivity(feedback);
			break;	
		case R.id.message:
			Intent message = new Intent(this, MessagesListActivity.class);
			message.putExtra("guestID", GuestUserStorage.getGuestId(this.getApplicationContext()));
			message.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
			this.startActivity(message);
			break;	
		default:
			// Returning false lets the system handle menu items this switch does not know.
			retVal = false;
		}

		return retVal;
	} 

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reset on every resume so that repeated returns to this screen do not add the cart total
		// twice.
		this.totalPrice = 0.0;
		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreSubMenus", " size " + " " + DiningStoreItemByMenu.cartItems.size());
		// Counts the cart map's keys, so two different entries show as "2 items".
		itemCount = String.valueOf(DiningStoreItemByMenu.cartItems.size());
		
		Iterator iterator = map.entrySet().iterator();
		 
		while(iterator.hasNext()) {
		   Map.Entry pairs = (Map.Entry)iterator.next();
		   System.out.print(pairs.getKey() + ": ");
		   System.out.println(pairs.getValue());
		   // Only the keys are used: each key's totalPrice is taken as its price. For example, total
		   // prices of 4.5 and 3.0 give 7.5, shown as "$" followed by formatAmount(7.5).
		   SessionInfo info = (SessionInfo) pairs.getKey();
		   this.totalPrice = this.totalPrice + info.getTotalPrice();
		   
		}
		// The formatted total feeds the price text below, with "$" in front of it.
		priceText = WebServiceClient.formatAmount(totalPrice);
		((TextView)findViewById(R.id.tvpriceofitems)).setText("$" + priceText);
		((TextView)findViewById(R.id.tvnoofitems)).setText(itemCount + " items");
		
	}

	

	
}
