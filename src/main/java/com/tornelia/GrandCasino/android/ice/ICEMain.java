/*
 * Drives the app's main screen. onCreate reads the default language and the stored guest, then
 * either starts a background runnable under an indeterminate progress dialog or shows the login
 * error in an alert. The static helpers take the activity as an argument and write its shared
 * fields: checkInterfaceVersion sets latestVersion for showVersionAlert, and loadMainMenus
 * replaces menuItems and menuBitmaps before posting uiUpdater to the UI thread. onDestroy clears
 * the caches, posts a logout record and resets access.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Gallery;

import com.tornelia.GrandCasino.android.json.GuestUserInfo;
import com.tornelia.GrandCasino.android.json.HotelInfo;
import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.json.MainMenuItem;
import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ICEMain extends Activity{
	
	/**
	 * API level parsed from Build.VERSION.SDK; removeVideoItems compares it with FROYO (level 8).
	 */
	private int sdkVersion;
	private String loginError;
	private String sdkVersionString;

	/**
	 * List of MainMenuItem; loadMainMenus replaces it with a newly parsed list instead of filling
	 * this one.
	 */
	ArrayList menuItems;
	/**
	 * Card images kept index-aligned with menuItems, because loadMainMenus adds exactly one bitmap
	 * per item.
	 */
	ArrayList menuBitmaps;
	MenuCardAdapter adapter;
	Gallery gallery;
	/**
	 * label holds the language id and value holds the guest id; both go into the menu request and
	 * the messages intent.
	 */
	LabeledValue guestInfo;
	ProgressDialog progressDialog = null;
	/**
	 * Set by checkInterfaceVersion to the server's message detail, or to its status when the
	 * detail is empty, and shown by showVersionAlert.
	 */
	String latestVersion;
	Context appContext;
	
	Intent serviceIntent = null;	

	private Runnable retrieveTask;
	//How much to compensate device time by when firing timers
	//This should match the offset of the hotel from the ICS 
	public static int hotelTimeOffset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		sdkVersionString = Build.VERSION.SDK;
		sdkVersion = Integer.parseInt(sdkVersionString);
		
		appContext =  getApplicationContext();

		guestInfo = new LabeledValue();
		menuItems = new ArrayList();
		menuBitmaps = new ArrayList();
		boolean loginOK = true;
		guestInfo.label = LanguageInfo.getDefaultLanguage(this);
		if (guestInfo.value == null){
			// The stored guest is looked up for the chosen language, and its errorMessage decides
			// whether startup goes on.
			GuestUserInfo user = GuestUserStorage.fetchGuestUser(guestInfo.label, appContext);
			if(user.errorMessage == "null"){
				guestInfo.value = user.guestId;
			}else{
				// On failure no background work starts; the alert below is shown instead, and its
				// OK button uses ICEMainExitListener.
				loginOK = false;
				loginError = user.errorMessage;
				Log.e("ICEMain", "ICEDroid Login error: " + user.errorMessage);
			}	
		}
	
		// The adapter is built before the branch so setupGallery can attach it whether or not
		// login worked.
		adapter = new MenuCardAdapter(this, menuItems, menuBitmaps);

		if (loginOK){
			retrieveTask = new ICEMainStartupRunnable(this);
			// Network work runs on a separate thread named BackgroundRetrieve; showAlert dismisses
			// this progress dialog before it shows any alert.
			Thread thread = new Thread(null, retrieveTask, "BackgroundRetrieve");
			thread.start();
			progressDialog = ProgressDialog.show(ICEMain.this,
					"Please wait...", "Retrieving data ...", true);
		}else{
			showAlert(loginError);
		}
	    setupGallery();
	}
		
	private void setupGallery(){		
		gallery = (Gallery) findViewById(R.id.main_gallery);
	    gallery.setAdapter(adapter);
	    // Starts on the second card (index 1) rather than the first.
	    gallery.setSelection(1);
	    gallery.setOnItemClickListener(new MainMenuItemClickListener(this));		
	}

		    
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// setContentView below inflates a new Gallery, so the selected index is saved from the old
		// one and restored on the new one after setupGallery gives it the same adapter.
		int tempSelectedPosition = gallery.getSelectedItemPosition();
		gallery.setAdapter(null);
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.main);

		setupGallery();
		gallery.setSelection(tempSelectedPosition);
	}
	
	@Override
	protected void onDestroy(){
		/**
		 * Flush any cached data in the class
		 */
		WebServiceClient.clearCache();
		/**
		 * Flush any images in the cache
		 */
		ImageCache.clearCache();
		/**
		 * Record in the ICS database that the user has logged 
		 * out of the app
		 */
		String param = "{\"userId\":\"" + GuestUserStorage.getGuestId(getApplicationContext()) + "\",\"loginStatus\":\"0\"}";
		// The guest id is read from storage and sent with loginStatus "0" to the LoginRecord
		// endpoint; the JSON is built by concatenation, so the id goes in as it is.
		WebServiceClient.postJson(appContext.getResources().getString(R.string.ICS)+"QA.asmx/LoginRecord", param);
		
		AccessCodeStorage.resetAccessGranted();
		
		// The service is stopped only when an intent for it has been recorded in serviceIntent.
		if (serviceIntent != null) stopService(serviceIntent);
		
		super.onDestroy();
	}
	
	/**
	 * Only on API levels below 8 are items whose type is Video, in any case, removed from
	 * menuItems in place.
	 */
	final void removeVideoItems(){
		/**
		 * Below API level 8, remove video items
		 */
		
		if (sdkVersion < Build.VERSION_CODES.FROYO)
		for(int i =0 ; i<menuItems.size(); i++){
			if (((MainMenuItem) menuItems.get(i)).type.equalsIgnoreCase("Video")){
				menuItems.remove(i);
				// Stepping i back after a removal rechecks the index that the next item shifted
				// into: with [Video, Video, Photo], i stays at 0 twice and both videos are
				// removed.
				i--;
			}
		}
	}
	
	final void showAlert(String alertMessage) {
		// Any running progress dialog is dismissed first; the alert cannot be cancelled, so OK is
		// the only way to close it.
		if (progressDialog != null) { progressDialog.dismiss(); }
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(alertMessage)
				.setCancelable(false)
				.setPositiveButton("OK", new ICEMainExitListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Asks the ICS whether this client version is supported.
	 * Returns "true", "false" or "network error".
	 */
	static String checkInterfaceVersion(ICEMain main) {
		// Stays "false" when the server answers with any status other than AVAILABLE, compared
		// ignoring case.
		String result = "false";
		String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\r\n<soap:Body>\r\n<ICEInterfaceCheck xmlns=\"http://tempuri.org/\">\r\n<client>\r\n<Name>"
				+ main.getString(R.string.deviceId) + "</Name>\r\n<Version>" + main.getString(R.string.version)
				+ "</Version>\r\n</client>\r\n</ICEInterfaceCheck>\r\n</soap:Body>\r\n</soap:Envelope>";
		BookingResponseParser response = WebServiceClient.postXmlAndParse(main.getString(R.string.ICS) + "IceService.asmx", soapRequest);
		if (response != null) {
			if (response.getStatus().equalsIgnoreCase("AVAILABLE")) {
				result = "true";
			}
			// Set on every non-null response, available or not, so showVersionAlert always has
			// text: the message detail, or the status when the detail is empty.
			main.latestVersion = response.getMessageDetail();
			if (main.latestVersion.equalsIgnoreCase("")) {
				main.latestVersion = response.getStatus();
			}
		} else {
			result = "network error";
			// Looper.prepare gives the calling thread a message queue so the dialog can be built
			// there, and it throws if the thread already has one; Looper.loop then blocks, so
			// "network error" is returned only after that loop stops.
			Looper.prepare();
			AlertDialog.Builder builder = new AlertDialog.Builder(main);
			String errorMessage = WebServiceClient.getErrorMessage();
			// Uses the client's last error text, or "Network Error" when that text is null or
			// blank.
			builder.setMessage(errorMessage == null || errorMessage.trim().equalsIgnoreCase("") ? "Network Error" : errorMessage)
					.setCancelable(false)
					.setPositiveButton("OK", new ExitDialogClickListener(main));
			builder.create().show();
			Looper.loop();
		}
		return result;
	}

	/**
	 * Shows latestVersion in an alert that cannot be cancelled; its OK button uses
	 * ICEMainCloseListener.
	 */
	static void showVersionAlert(ICEMain main) {
		AlertDialog.Builder builder = new AlertDialog.Builder(main);
		builder.setMessage(main.latestVersion)
				.setCancelable(false)
				.setPositiveButton("OK", new ICEMainCloseListener(main));
		builder.create().show();
	}

	/**
	 * Loads the main menu cards, the hotel time zone and the card images,
	 * then refreshes the gallery on the UI thread.
	 */
	static void loadMainMenus(ICEMain main) {
		String menuParam = "{\"guestId\":\"" + main.guestInfo.value + "\",\"languageId\":\"" + main.guestInfo.label
				+ "\",\"device\":\"" + main.getString(R.string.deviceId) + "\"}";
		// The menu request and the hotel-info request run one after the other on the calling
		// thread, and menuItems is replaced by the parsed menu result.
		main.menuItems = MainMenuItem.parseMainMenus(WebServiceClient.postJson(main.getString(R.string.ICS)
				+ "wssystemfunction.asmx/getUserMainMenus", menuParam));
		HotelInfo hotelInfo = HotelInfo.parse(WebServiceClient.postJson(main.getString(R.string.ICS)
				+ "WSSystemFunction.asmx/getHotelInfo", "{}"));
		if (hotelInfo != null && hotelInfo.timeZoneOffset.length() != 0) {
			// Example: "T05:00" becomes "T+05:00"; with no 'T', indexOf returns -1, so the sign
			// goes in at index 0 and "05:00" becomes "+05:00".
			String offset = hotelInfo.timeZoneOffset;
			// An offset without a sign is taken as positive
			TimeZone zone = WebServiceClient.parseTimeZoneOffset(!offset.contains("-") && !offset.contains("+")
					? new StringBuffer(offset).insert(offset.indexOf('T') + 1, "+").toString() : offset);
			// getRawOffset is in milliseconds, so an offset of "+05:00" stores 18000000.
			hotelTimeOffset = zone.getRawOffset();
			WebServiceClient.applyTimeOffset(new Date(System.currentTimeMillis()), zone.getRawOffset());
		}
		// Video items are dropped before any images load, so none are fetched for them and
		// menuBitmaps lines up with the filtered list.
		main.removeVideoItems();
		if (main.menuItems != null) {
			if (main.menuItems.size() != 0) {
				main.menuBitmaps = new ArrayList(main.menuItems.size());
				for (int i = 0; i < main.menuItems.size(); i++) {
					// Images load in list order, and a null result is replaced by the bundled
					// default image, so each item gets exactly one bitmap at its own index.
					Bitmap bitmap = ImageCache.loadBitmap(((MainMenuItem) main.menuItems.get(i)).menuImage);
					if (bitmap != null) {
						main.menuBitmaps.add(bitmap);
					} else {
						main.menuBitmaps.add(BitmapFactory.decodeResource(main.getResources(), R.drawable.defaultimage));
					}
				}
				// Only a non-empty list posts uiUpdater, and the view refresh runs on the UI
				// thread rather than on this one.
				main.runOnUiThread(main.uiUpdater);
			} else {
				// An empty list shows the localized no-cards text through showAlert; prepare and
				// loop give this thread the message queue the dialog needs, and loop blocks the
				// thread.
				String noCards = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);
				Log.e("ICEMain", "ICEDesc" + noCards);
				Looper.prepare();
				main.showAlert(noCards);
				Looper.loop();
			}
		}
	}

	
    /**
     * Inflates the shared menu and retitles the message item with the localized mailbox label;
     * returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
   	 	super.onCreateOptionsMenu(menu);
   	 	MenuInflater inflater = getMenuInflater();
   	 	inflater.inflate(R.menu.menu, menu);
   	 	MenuItem msgMenu = menu.findItem(R.id.message);
   	 	String mailboxLabel = DescriptionLookup.lookupDescription("messageSection", "mailbox", null);
   	 	msgMenu.setTitle(mailboxLabel);    
   	 	
   	 	return true;
   	 }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for unknown ids, which tells the framework the item was not handled here.
        boolean rVal = false;
        
        switch (item.getItemId()) {        
        // Home does nothing because this is already the main screen, but the item is still
        // reported as handled.
        case R.id.home:
            rVal = true;
            break;
            
        case R.id.message:
        {
	   	 	Intent i = new Intent(ICEMain.this, MessagesListActivity.class);
	   	 	// The messages screen gets the guest id and language from guestInfo, not from storage.
	   	 	i.putExtra("guestID", guestInfo.value);
	   	 	i.putExtra("Language",guestInfo.label);
	   	 	startActivity(i);
            rVal = true;
            break;
        }
        case R.id.feedback:
        {
	   	 	Intent i = new Intent(ICEMain.this, Feedback.class);
	   	 	startActivity(i);
            rVal = true;
            break;
        }
        }        
   
        return rVal;
    }	
	/**
	 * Posted to the UI thread once the menu cards have been loaded
	 */
	Runnable uiUpdater = new ListRefreshRunnable(this);
}
