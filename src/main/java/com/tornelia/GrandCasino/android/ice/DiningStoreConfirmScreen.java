package com.tornelia.GrandCasino.android.ice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.request.DiningOrderRequest;
import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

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
 * Confirmation step for a dining order. It shows the order held in
 * DiningStoreTopMenus.sharedSession, may move its time later to cover the longest lead time in the
 * cart, and posts the order.
 */
public class DiningStoreConfirmScreen extends DateTimeRequestView{

	private String thankYouTitle = DescriptionLookup.lookupDescription("dining", "thankYouPage", "titleText");
	private String thankYouDescription = DescriptionLookup.lookupDescription("dining", "thankYouPage", "descriptionDiningText");
	Dialog confirmDialog;
	private Date currentDate;
	private Date orderTime;
	private int greatestTime=0;
	private String storeText;
	private String leavingAlertText;
	private String okTitleText;
	boolean alertShown = false;


	public DiningStoreConfirmScreen() {
		super();
		storeText = DescriptionLookup.lookupDescription("dining", "storeText", null);
		leavingAlertText = DescriptionLookup.lookupDescription("errorInfo", "DeliveryTimeShiftError", null);
		okTitleText = DescriptionLookup.lookupDescription("dining", "AlertOkTitleText", null);
	}


	/**
	 * Moves the order time later, never earlier, when a cart item needs more time than the store
	 * lead time. Both orderTime and confirmDialog must exist already, so onCreate calls this last.
	 */
	final void refreshOrderTime(){
		//Get new min Availability
		HashMap hm = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreConfirmScreen", " size  "+DiningStoreItemByMenu.cartItems.size());
		Iterator iterator = hm.entrySet().iterator();

		ArrayList<Integer> timeLevels = new ArrayList<Integer>();

		while (iterator.hasNext()) {
			Map.Entry pairs = (Map.Entry)iterator.next();
			System.out.print(pairs.getKey() + ": ");
			SessionInfo key = (SessionInfo)pairs.getKey();

			// getLeadTime() is the item's lead time in minutes, and the largest one decides.
			timeLevels.add(key.getLeadTime());


		}  
		//	Sort and find the greatest one
		Collections.sort(timeLevels); 
		// With an empty cart, greatestTime keeps its previous value and no new time is computed.
		if (timeLevels.size()>0){
			greatestTime= (timeLevels.get(timeLevels.size()-1));
			// The comparison below needs the store lead time as an integer string, since
			// Integer.parseInt throws otherwise.
			//compare greatest with current time chosen
			if ( greatestTime >(Integer.parseInt(DiningStore.store.getLeadTime())))
			{
				currentDate = new Date (System.currentTimeMillis());

				Calendar adjustedTime =  WebServiceClient.applyTimeOffset (currentDate, ICEMain.hotelTimeOffset);

				// round up to the next five-minute slot, then add the lead time in minutes
				slotMillis=adjustedTime.getTimeInMillis()+5*60 *1000;
				// Example: a hotel time of 10:02 becomes 10:07 and then floors to 10:05. Exactly
				// 10:05 gives 10:10, so the result is always a slot boundary strictly after now.
				slotMillis=slotMillis - slotMillis%(5*60 *1000);

				// With greatestTime 45, the 10:05 slot becomes 10:50.
				slotMillis=slotMillis+(greatestTime*60L*1000);
			}
		}
		// slotMillis is inherited. When no item exceeded the store lead time, it still
		// holds its earlier value, and the order changes only if that value is later than
		// orderTime.
		if (slotMillis>(orderTime.getTime()))
		{

			//compre new time and old time. If it grater than show Alert
			orderTime.setTime(slotMillis);
			Calendar requestTime = Calendar.getInstance();
			requestTime.setTimeInMillis(orderTime.getTime());       
			// The millis and the formatted UTC text are both updated so the two order fields stay
			// in step.
			DiningStoreTopMenus.sharedSession.setTimestamp((requestTime.getTimeInMillis()));
			DiningStoreTopMenus.sharedSession.setRequestDateTime(WebServiceClient.formatUtcRequestTime(requestTime));
			((TextView)findViewById(R.id.tv_date)).setText(timeFormat.format(orderTime));
			//	Show dialog
			confirmDialog.show();

		}
	}

	/**
	 * Prepares the order before it is sent. DiningStoreCheckout.submit() and updateTotals() have
	 * already copied every order field into DiningStoreTopMenus.sharedSession, so nothing is left
	 * to do.
	 */
	static void prepareOrder(DiningStoreConfirmScreen confirmScreen) {
	}

	/**
	 * Posts the order. On success this screen is replaced by the thank-you page; on failure it
	 * stays open with a toast. Returns whether the order was taken.
	 */
	@Override
	protected final boolean submit(){
		DiningOrderRequest booking = new DiningOrderRequest();

		// Send request and get result of success or failure
		BookingResponseParser result = WebServiceClient.postXmlAndParse
		(getString(R.string.ICS) + "WSDiningService.asmx/SaveDiningOrder", booking.toXml());
		// No reply at all reads as a refusal.
		if (result == null) {
			result = new BookingResponseParser();
		}

		String requst = "Requst "+ booking.toXml();

		// Based on result, show error message or show confirmation screen.
		if(result.isBooleanResult()) {
			Intent i = new Intent(this, RequestSubmitted.class);
			i.putExtra("ThankYouTitle1", thankYouTitle);
			i.putExtra("ThankYouTitle2" , thankYouDescription);
			startActivity(i);
			// Finishing means Back from the thank-you page does not return to an order that was
			// already submitted.
			finish();
		} 
		else {
			
			// The error texts are looked up once and reused on later failures.
			if(errorText1 == null){
				errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1", null);
			}
			if(errorText2 == null){
				errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2", null);
			}
			Toast.makeText(this, errorText1 + errorText2, Toast.LENGTH_LONG).show();
		}
		String r1= "Requst "+ booking.toXml();

		return result.isBooleanResult();


		
	}

	/**
	 * Only the SMS details are checked here. The number and provider both become required once the
	 * SMS box is ticked.
	 */
	@Override
	protected final void validateFields() {
		if(smsCheckBox.isChecked()){
			if(WebServiceClient.isNullOrBlank(phoneBox.getText().toString()))
				addMissingField(smsNumberLabel.getText().toString());
			if(WebServiceClient.isNullOrBlank(smsProviderBox.getText().toString()))
				addMissingField(smsProviderLabel.getText().toString());
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.irdconfirm);

		/*	Popup window to show alert*/

		confirmDialog = new Dialog(DiningStoreConfirmScreen.this);
		// The dialog is built before refreshOrderTime runs, because that method may show it.
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.ds_popup);

		((TextView)confirmDialog.findViewById(R.id.tv_storeText)).setText(storeText);
		((TextView)confirmDialog.findViewById(R.id.tv_LeavingStoreAlertText)).setText(leavingAlertText);
		((TextView)confirmDialog.findViewById(R.id.tv_AlertOkTitleText)).setText(okTitleText);
		confirmDialog.findViewById(R.id.tv_AlertCanceltitle).setVisibility(View.GONE);

		// The cancel label is hidden, so OK is the only button shown. Back also dismisses the
		// dialog.
		confirmDialog.setCancelable(true);
		confirmDialog.findViewById(R.id.tv_AlertOkTitleText).setOnClickListener(new DiningStoreConfirmDismissListener(this));

		language = LanguageInfo.getDefaultLanguage(DiningStoreConfirmScreen.this);

		((TextView)findViewById(R.id.title_bar_text)).setText(DescriptionLookup.lookupDescription("dining", "confirmOrderPageTitle", null));
		((TextView)findViewById(R.id.Name_textView)).setText(DescriptionLookup.lookupDescription("resquest", "name", null));
		((TextView)findViewById(R.id.room_textView)).setText(DescriptionLookup.lookupDescription("resquest", "roomId", null));
		((TextView)findViewById(R.id.Date_textView)).setText(DescriptionLookup.lookupDescription("resquest", "Date", null));
		((TextView)findViewById(R.id.people_textView)).setText(DescriptionLookup.lookupDescription("dining", "fillCheckoutInfo", "numPeopleText"));
		((TextView)findViewById(R.id.smstest_textView)).setText(DescriptionLookup.lookupDescription("resquest", "sms", null));
		((TextView)findViewById(R.id.tv_sms)).setText(DescriptionLookup.lookupDescription("resquest", "SmsPhoneText", null));
		((TextView)findViewById(R.id.tv_carrier)).setText(DescriptionLookup.lookupDescription("resquest", "provider", null));
		((Button)findViewById(R.id.btnconforder)).setText(DescriptionLookup.lookupDescription("dining", "confirmOrderMainTitle", null));

		((TextView)findViewById(R.id.dg_textView)).setText( DiningStoreTopMenus.sharedSession.getGuestName());
		((TextView)findViewById(R.id.tv_room)).setText( DiningStoreTopMenus.sharedSession.getRoomNumber());


		// orderTime has to be set before refreshOrderTime, which compares against it and updates
		// it in place.
		orderTime = new Date ();
		orderTime.setTime(DiningStoreTopMenus.sharedSession.getTimestamp());
		// Fixed US locale, giving text such as "Mon 07:30 PM".
		timeFormat = new SimpleDateFormat("EEE" +" hh:mm a",Locale.US);
		((TextView)findViewById(R.id.tv_date)).setText(timeFormat.format(orderTime));
		((TextView)findViewById(R.id.tv_numpeople)).setText( DiningStoreTopMenus.sharedSession.getNumPeople()); 

		if (DiningStoreTopMenus.sharedSession.isSmsRequested()){
			((TextView)findViewById(R.id.tv_smsconf)).setText("Yes");
			findViewById(R.id.llsmslayout).setVisibility(View.VISIBLE);
			findViewById(R.id.llcarrierlayout).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_number)).setText(DiningStoreTopMenus.sharedSession.getSmsPhone()); 
			((TextView)findViewById(R.id.tv_carriername)).setText(DiningStoreTopMenus.sharedSession.getSmsProviderName()); 
		}
		else{
			((TextView)findViewById(R.id.tv_smsconf)).setText("No");
			findViewById(R.id.llsmslayout).setVisibility(View.GONE);
			findViewById(R.id.llcarrierlayout).setVisibility(View.GONE);
		}

		findViewById(R.id.btnconforder).setOnClickListener(new DiningStoreConfirmClickListener(this));

		// This call runs last because it needs both the dialog and orderTime from above.
		refreshOrderTime();



	}


}
