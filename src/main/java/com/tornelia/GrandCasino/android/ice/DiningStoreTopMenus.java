/*
 * Opens the dining store by reading the language, date-time, timestamp and title extras from the
 * starting intent. It records those values in the static sharedSession that later dining screens
 * read. onCreate shows a loading dialog and calls loadTopMenus, which waits for the getTopMenus
 * service and turns its "d" array into Contact rows for the list. It then builds a leave dialog.
 * onBackPressed shows that dialog instead of leaving while the shared cart in
 * DiningStoreItemByMenu holds any entries.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.GrandCasino.android.model.Booking;
import com.tornelia.GrandCasino.android.model.Contact;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;
import com.tornelia.GrandCasino.android.json.LanguageInfo;

public class DiningStoreTopMenus extends Activity {
	private Context context = this;
    private ListView listView;
	ArrayList topMenus;
	
	private String dateTime;
	private long timeMs;
	String language;
	/**
	 * static final fields get their text once, when the class is first loaded, and every later
	 * instance reuses it.
	 */
	private static final String storeText = DescriptionLookup.lookupDescription("dining", "storeText", null);
	private static final String leavingStoreText = DescriptionLookup.lookupDescription("errorInfo", "LeavingStoreAlertText", null);
	private static final String okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	private static final String cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCancelBtnTitle", null);
	private static String noCardsMessage = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);

	private ProgressDialog loadingDialog;
	/**
	 * Built at the end of onCreate and shown by onBackPressed, so it must exist before any back
	 * press.
	 */
	Dialog leaveDialog;
	/**
	 * Static and shared: later dining screens read the language from its languageId. It holds the
	 * values of whichever top-menu screen was created last.
	 */
	public static Booking sharedSession = new Booking();
	
	/**
	 * Uses the language and dateTime fields in the request, so onCreate must set them before
	 * calling this.
	 */
	private ArrayList loadTopMenus () {
    	
		String requestUrl = getString(R.string.ICS)+"WSDiningservice.asmx/getTopMenus";
		
		String params = "{\"languageId\":\""+this.language+"\",\"dateTime\":\""+this.dateTime+"\",\"device\":\""+getString(R.string.deviceId)+"\"}";     
		String jsonText = WebServiceClient.postJson(requestUrl, params);
		topMenus = new ArrayList();
		if (jsonText != null) {
			try {
				JSONObject rootObject = new JSONObject(jsonText);
				JSONArray menuArray = rootObject.getJSONArray("d");
				if (menuArray != null){
					for (int i = 0; i < menuArray.length(); i++) {
						Contact contact = new Contact();
						contact.setId(menuArray.getJSONObject(i).getString("MenuId"));
						contact.setName(menuArray.getJSONObject(i).getString("MenuName"));
						contact.setImageUrl(menuArray.getJSONObject(i).getString("MenuImage"));
						contact.setTitle(menuArray.getJSONObject(i).getString("MenuTitle"));
						contact.setSubTitle(menuArray.getJSONObject(i).getString("MenuSubTitle"));
						
						topMenus.add(contact);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(DiningStoreTopMenus.this, WebServiceClient.getErrorMessage(),	Toast.LENGTH_LONG).show();
				this.finish();
			}
		}
		// Runs after parsing whether or not the response was null or failed to parse, closing the
		// dialog that onCreate opened.
		loadingDialog.dismiss();
    	return topMenus;
    }
	
	@Override
	public void onBackPressed() {
		// A non-empty cart keeps the user on this screen until they choose an option in the leave
		// dialog, and an empty cart leaves at once.
		if(DiningStoreItemByMenu.cartItems.size()>0){
			
			leaveDialog.show();
		}
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dining_menus);
		super.onCreate(savedInstanceState);

	this.language = getIntent().getStringExtra("Language");
	this.dateTime = getIntent().getStringExtra("datetime");
	 // Defaults to 0 when the intent has no "timeMs" extra.
	 this.timeMs = getIntent().getLongExtra("timeMs", 0);

	sharedSession.setLanguageId(this.language);
	// Fetches the guest user for this language and stores its guest id.
	sharedSession.setGuestId(GuestUserStorage.fetchGuestUser(this.language, this).guestId);
	sharedSession.setRequestDateTime(this.dateTime);
	sharedSession.setLanguageId(this.language);
	sharedSession.setTimestamp(this.timeMs);


	// Shown before loadTopMenus, which is the method that dismisses it.
	loadingDialog=new ProgressDialog(context);
	loadingDialog.setMessage("Loading...");
	loadingDialog.show();

	((TextView)findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("Title"));
	// The cart bar is hidden here, while the sub-menu screen shows it.
	findViewById(R.id.ll_selected).setVisibility(View.GONE);

	this.listView = (ListView) findViewById(R.id.lv_dining);
	this.topMenus = loadTopMenus();

	// With no menus only the toast appears; the adapter stays unset, but the click listener is
	// still attached.
	if(this.topMenus.size()>0)
        	listView.setAdapter(new ItemImageAdapter(this.topMenus, this));
        else
        	Toast.makeText(context, this.noCardsMessage,Toast.LENGTH_SHORT).show();
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnItemClickListener(new DiningTopMenuItemClickListener(this));


        // A dialog without a title whose ds_popup layout supplies the message and both buttons.
        leaveDialog = new Dialog(this);
        leaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        leaveDialog.setContentView(R.layout.ds_popup);
        ((TextView)leaveDialog.findViewById(R.id.tv_storeText)).setText(storeText);
    	((TextView)leaveDialog.findViewById(R.id.tv_LeavingStoreAlertText)).setText(leavingStoreText);
    	((TextView)leaveDialog.findViewById(R.id.tv_AlertCanceltitle)).setText(cancelTitle);
    	((TextView)leaveDialog.findViewById(R.id.tv_AlertOkTitleText)).setText(okTitle);
    	
        // The back key can close the dialog without choosing either button.
        leaveDialog.setCancelable(true);
        // The cancel text view is used as a button, and its listener gets this activity.
        leaveDialog.findViewById(R.id.tv_AlertCanceltitle).setOnClickListener(new DiningTopMenusDismissListener(DiningStoreTopMenus.this));
        // The OK text view is wired to a listener that also gets this activity.
        leaveDialog.findViewById(R.id.tv_AlertOkTitleText).setOnClickListener(new DiningTopMenusResetListener(DiningStoreTopMenus.this));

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
			// CLEAR_TOP returns to an existing ICEMain and removes the activities above it, and
			// finish closes this screen too.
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
			// Items not handled here are passed on to the system by returning false.
			retVal = false;
		}

		return retVal;
	}
		
	
	}
