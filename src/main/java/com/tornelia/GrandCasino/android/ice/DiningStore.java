/*
 * Lets a guest pick a pre-order day and time for the dining store. onCreate shows a loading
 * dialog, fetches the store settings into the static store and closes the screen if they are
 * missing. It then uses the store's lead time to compute a default slot with resetSlot and fills
 * the header, image and date/time views from intent extras. The date and time views and the submit
 * button get click listeners, and onCreateDialog shows the time picker for id 0 and the
 * today/tomorrow list for id 1. The options menu leads home, to feedback or to the message list.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.model.GameTable;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DiningStore extends Activity
{
  /**
   * Static, so it outlives the activity and is shared by every instance; each non-empty reply
   * replaces it.
   */
  public static GameTable store;
  public static final String TAG = DiningStore.class.getSimpleName();

  /**
   * Looked up once when the class is initialized, so later instances reuse these texts.
   */
  private static String todayLabel = DescriptionLookup.lookupDescription("resquest", "today", null);
  private static String tomorrowLabel = DescriptionLookup.lookupDescription("resquest", "tomorrow", null);

  protected int slotIndex;
  protected int pickerHour;
  protected int pickerMinute;
  protected String sectionTitle;
  protected String language;
  protected Calendar calendar;
  protected Date selectedDate;
  protected SimpleDateFormat timeFormat;
  protected TextView timeView;
  protected TextView dateView;
  protected Handler handler;
  private long slotMillis;
  private int leadMinutes;
  private TimePickerDialog timeDialog;
  private ProgressDialog loadingDialog;
  /**
   * Index 0 is today and index 1 tomorrow; dayChoices points to this same array.
   */
  final String[] dayLabels = { todayLabel, tomorrowLabel };
  private Context context = this;
  /**
   * Passed to each time picker built for dialog id 0.
   */
  private TimePickerDialog.OnTimeSetListener timeSetListener = new DiningStoreTimeSetListener(this);
  private String[] dayChoices = dayLabels;
  Runnable refreshTask = new DiningStoreTimeUpdater(this);

  static String utcRequestTime;

  /**
   * The store data sits under the "d" key. A missing key throws JSONException, which shows the
   * error toast and finishes; the loading dialog is then not dismissed here. Fields map as
   * written, e.g. LeadTime goes to setLeadTime.
   */
  private GameTable loadStore()
  {
    String responseString = WebServiceClient.postJson(getString(R.string.ICS) + "WSDiningservice.asmx/getDiningStore", "{\"languageId\":\"" + this.language + "\"}");
    Log.e(TAG, "json " + responseString );
    JSONObject sectionDetail;
    try {
		// A non-empty reply first replaces store with a new empty GameTable, so if parsing then
		// fails, the returned store is that empty object rather than null.
		if ((responseString != null) && (responseString.length() > 0))
		{
		  store = new GameTable();
		  sectionDetail = new JSONObject(responseString).getJSONObject("d");
		}
		else
		  sectionDetail = null;
		
	      if (sectionDetail != null)
		        {
		          store.setStoreName(sectionDetail.getString("StoreName"));
		          store.setStoreTitle(sectionDetail.getString("StoreTitle"));
		          store.setNotifyGroup(sectionDetail.getString("NotifyGroup"));
		          store.setLeadTime(sectionDetail.getString("LeadTime"));
		          store.setTaxRate(sectionDetail.getDouble("TaxRate"));
		          store.setServiceFeeSign(sectionDetail.getString("ServiceFeeSign"));
		          store.setServiceFeeValue(sectionDetail.getDouble("ServiceFeeValue"));
		          store.setServiceFeeTaxable(sectionDetail.getString("ServiceFeeTaxable"));
		          store.setGratuitySign(sectionDetail.getString("GratuiteSign"));
		          store.setGratuityValue(sectionDetail.getDouble("GratuiteValue"));
		          store.setGratuityTaxable(sectionDetail.getString("GratuiteTaxable"));
		        }
	      
	      this.loadingDialog.dismiss();
	} catch (JSONException e) {
		e.printStackTrace();
		Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG).show();
		finish();
	}
    
    
    // Returns the static field, which after a null or empty reply still holds whatever an earlier
    // load left.
    return store;
  }

  /**
   * Rounds the hotel-offset current time up to the next five-minute mark, adds the lead and seeds
   * the picker. With 12:57:40 and a 20 minute lead this gives 13:00:00, then 13:20:00, so
   * pickerHour is 13 and pickerMinute 20. At 23:58:10 with 15 minutes the slot is 00:15 on the
   * next day.
   */
  final void resetSlot()
  {
    this.selectedDate = new Date(System.currentTimeMillis());
    this.calendar = WebServiceClient.applyTimeOffset(this.selectedDate, ICEMain.hotelTimeOffset);
    this.slotMillis = this.calendar.getTimeInMillis();
    this.slotMillis += 300000L;
    this.slotMillis -= this.slotMillis % 300000L;
    // The int lead is multiplied by a long, so the product is computed in long.
    this.slotMillis += this.leadMinutes * 60000L;
    this.selectedDate = new Date(this.slotMillis);
    // A fresh default-zone Calendar replaces the offset one, so the picker fields come from the
    // device time zone's view of the slot.
    this.calendar = Calendar.getInstance();
    this.calendar.setTime(this.selectedDate);
    this.pickerHour = this.calendar.get(Calendar.HOUR_OF_DAY);
    this.pickerMinute = this.calendar.get(Calendar.MINUTE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window.FEATURE_NO_TITLE has to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.diningstore);
    Intent intent = getIntent();
    String sectionImage = intent.getStringExtra("SectionImage");
    String preOrderSubDescription = intent.getStringExtra("PreOrderSubDescription");
    this.sectionTitle = intent.getStringExtra("SectionTitle");
    String preOrderTitle = intent.getStringExtra("PreOrderTitle");
    this.language = intent.getStringExtra("Language");
    // The dialog is shown before the load waits for its reply, and it is dismissed by loadStore on
    // success or below when the screen is closing.
    this.loadingDialog = new ProgressDialog(this.context);
    this.loadingDialog.setMessage("Loading...");
    this.loadingDialog.show();
    DiningStore.store = loadStore();
    // A reply that can't be read has already shown the error and finished the screen; a first
    // open without any reply has no store either. The screen then closes here.
    if (store == null && !isFinishing()) {
      Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG).show();
      finish();
    }
    if (isFinishing()) {
      this.loadingDialog.dismiss();
      return;
    }
    // parseInt throws NumberFormatException unless the lead time text is a plain integer. resetSlot
    // reads leadMinutes, so it has to come after this line.
    this.leadMinutes = Integer.parseInt(store.getLeadTime());
    resetSlot();
    this.dateView = ((TextView)findViewById(R.id.tv_date));
    this.timeView = ((TextView)findViewById(R.id.tv_time));
    // The screen always opens on the today label.
    this.dateView.setText(this.dayLabels[0]);
    this.dateView.setOnClickListener(new DiningStoreTimePickerButtonListener(this));
    // Twelve-hour text with an English AM/PM marker, so 14:35 shows as 02:35 PM.
    this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    this.timeView.setText(this.timeFormat.format(this.selectedDate));
    Bitmap image = ImageCache.loadBitmap(sectionImage);
    BitmapDrawable imageDrawable = new BitmapDrawable(image);
    ((ImageView)findViewById(R.id.iv_dining)).setImageDrawable(imageDrawable);
    ((TextView)findViewById(R.id.tv_header)).setText(this.sectionTitle);
    ((TextView)findViewById(R.id.tv_requesttime)).setText(preOrderSubDescription);
    ((TextView)findViewById(R.id.tv_datetime)).setText(preOrderTitle);
    findViewById(R.id.btn_submit).setOnClickListener(new DiningStoreSearchClickListener(this));
    findViewById(R.id.tv_date).setOnClickListener(new DiningStoreDayDialogButtonListener(this));
    findViewById(R.id.tv_time).setOnClickListener(new DiningStoreTimePickerButtonListener(this));
  }

  @Override
  protected Dialog onCreateDialog(int id)
  {
    // Both dialogs are built and shown here and null is returned, so the framework keeps no dialog
    // for either id and each request builds a fresh picker from the current pickerHour and
    // pickerMinute.
    AlertDialog.Builder builder;
    switch (id)
    {
    case 0:
      // false selects the twelve-hour picker; the instance is kept in timeDialog.
      this.timeDialog = new TimePickerDialog(this, this.timeSetListener, this.pickerHour, this.pickerMinute, false);
      this.timeDialog.setTitle("Select Time");
      this.timeDialog.show();
      break;
    case 1:
      builder = new AlertDialog.Builder(this);
      builder.setTitle("Day");
      builder.setItems(this.dayChoices, new DiningStoreDialogResultListener(this));
      builder.create().show();
      break;
    }
    return null;	
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu, menu);
    // The mailbox item's title is replaced with the looked-up text after inflating; returning true
    // lets the menu show.
    String messageBoxText = DescriptionLookup.lookupDescription("messageSection", "mailbox", null);
    MenuItem mailboxItem = menu.findItem(R.id.message);
    mailboxItem.setTitle(messageBoxText);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Home returns to an existing ICEMain and finishes this screen; feedback and messages open on
    // top and keep it. Unknown ids return false.
    boolean handled = true;
    Intent intent;
    switch (item.getItemId())
    {
    case R.id.home:
      intent = new Intent(this, ICEMain.class);
      // Intent.FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing ICEMain instead of
      // stacking a new one.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
      handled = true;
      break;
    case R.id.feedback:
    	intent = new Intent(this, Feedback.class);
    	startActivity(intent);
    	handled = true;
    	break;
    	
    case R.id.message:
    
    	 Intent messagesIntent = new Intent(this, MessagesListActivity.class);
         // The messages list gets the stored guest ID and the default language as extras.
         messagesIntent.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext()));
         messagesIntent.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
         startActivity(messagesIntent);
         handled = true;
         break;

    default:
    	handled = false;
    	break;
    }

    return handled;
  }
}
