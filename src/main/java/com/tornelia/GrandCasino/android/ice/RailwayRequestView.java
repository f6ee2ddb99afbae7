/*
 * Books a train ticket. onCreate fetches the transportation detail for the DetailId extra, and the
 * parsed ScreenInfo supplies the lead time, window title and background image. bindViews wires the
 * phone, passenger, departure and arrival fields; a departure or arrival box and its chevron each
 * share a click listener holding this activity, and showDepartureDialog and showArrivalDialog
 * offer a three-line text entry seeded from the box. submit combines the base date and time with
 * these fields into a TrainTicketRequest, posts it as XML and moves to RequestSubmitted on a true
 * result.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.tornelia.GrandCasino.android.json.ScreenInfo;
import com.tornelia.GrandCasino.android.request.TrainTicketRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class RailwayRequestView extends DateTimeRequestView {
    
	private String detailId;
	private EditText railwayPhoneBox;
	private EditText passengerBox;
	/**
	 * These are the city values sent by submit; submit reads these fields rather than the text of
	 * fromBox and toBox.
	 */
	protected String departureCity;
	protected String arrivalCity;
	protected EditText fromBox;
	protected EditText toBox;
	private ImageView fromChevron;
	private ImageView toChevron;
	private ImageView requestImage;
	private View.OnClickListener fromClickListener;
	private View.OnClickListener toClickListener;
	private SimpleDateFormat dateFormat;
	/**
	 * Set in onCreate; bindViews reads its background image, so the detail must have loaded before
	 * any rebind.
	 */
	private ScreenInfo transportDetail;
	private TextView railwayPhoneLabel;
	private TextView fromLabel;
	private TextView toLabel;
	private TextView passengersLabel;
	/**
	 * Dialog titles, looked up when the first dialog opens and reused afterwards.
	 */
	private String departureTitle;
	private String arrivalTitle;
	
	Runnable updater = new RailwayRequestUpdater(this);
	

	
	/**
	 * Returns true on every path that does not throw; a refusal or missing reply shows a toast and
	 * keeps the form open.
	 */
	@Override
	protected final boolean submit(){
		
		refreshTime();

        TrainTicketRequest request = new TrainTicketRequest();
    	
        // A new formatter on each submit gives requestDate as a four-digit year, a two-digit month
        // and a two-digit day joined by dashes.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the context that onCreate sets only after the detail has loaded.
        request.guestId = GuestUserStorage.fetchGuestUser(language, context).guestId;
    	request.guestName = guestNameBox.getText().toString().trim();  //the name text box.
    	request.roomId = roomBox.getText().toString().trim();  //the room text box.
    	request.leftPhoneNumber = railwayPhoneBox.getText().toString().trim();
    	
		// Day index 1 moves the calendar one day past selectedDate, which itself stays unchanged;
		// add carries into the next month and year.
		Calendar cal = Calendar.getInstance();
		cal.setTime(selectedDate);
		if (dayIndex == 1) {
			cal.add(Calendar.DATE, 1);
		}
		
		request.requestDate = dateFormat.format(cal.getTime());
    	// The time is sent as the raw text of the time box, separately from the calendar-based
    	// date fields.
    	request.requestTime = guestTimeBox.getText().toString().trim();
    	request.arrival = arrivalCity;
    	request.departure = departureCity;
    	request.passengers = passengerBox.getText().toString().trim();
    	request.smsRequested = smsCheckBox.isChecked();   //SMS checkbox status.
    	request.smsPhone = phoneBox.getText().toString().trim();  //SMS phone number.
    	request.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
    	
    	// parsed only to reject a non-numeric time before sending
    	int hourOfDay = Integer.parseInt(hourText);
		int minute = Integer.parseInt(minuteText);
		
		// Built from the same calendar as requestDate, so both carry the one-day shift when
		// dayIndex is 1.
		request.requestDateTime = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
    	request.languageId = language;
    	
    	
    	BookingResponseParser response = WebServiceClient
    			.postXmlAndParse(getString(R.string.ICS) + "WSTransportationService.asmx/SaveRailwayRequest", request.toXml());
    	
    	// On success RequestSubmitted opens with no extras and shows its generic text, and finish
    	// drops this form from the back stack.
    	if(response != null && response.isBooleanResult()) {
    		Intent intent = new Intent(this, RequestSubmitted.class);
    		startActivity(intent);
    		finish();
		
    	} else {
    		// Error texts are fetched once into the inherited fields and reused on later failures.
    		if (errorText1 == null)
				errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1", null);
			
			if (errorText2 == null)
				errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2", null);
			
			Toast.makeText(this, errorText1 + errorText2, Toast.LENGTH_LONG).show();
    	}
    	
		return true;
	}
	
	@Override
	protected final void validateFields() {
        // Base fields are checked first, then phone, departure, arrival and passengers, in that
        // order.
        super.validateFields();
		
		if(WebServiceClient.isNullOrBlank(railwayPhoneBox.getText().toString())) {
			addMissingField(railwayPhoneLabel.getText().toString());
		}
		
		if(WebServiceClient.isNullOrBlank(fromBox.getText().toString())) {
			addMissingField(fromLabel.getText().toString());
		}

		if(WebServiceClient.isNullOrBlank(toBox.getText().toString())) {
			addMissingField(toLabel.getText().toString());
		}
		
		if(WebServiceClient.isNullOrBlank(passengerBox.getText().toString())) {
			addMissingField(passengersLabel.getText().toString());
		}

	}

    @Override
    protected final void bindViews() {
        super.bindViews();

        requestImage = (ImageView) this.findViewById(R.id.requestImage);

        // A null bitmap leaves the layout's own image in place.
        Bitmap bitmap = ImageCache.loadBitmap(transportDetail.backgroundImage);
        if (bitmap != null)
            requestImage.setImageBitmap(bitmap);

        railwayPhoneBox = (EditText) this.findViewById(R.id.railwayPhoneBox);

        passengerBox = (EditText) this.findViewById(R.id.railwayPassengerBox);

        fromBox = (EditText) this.findViewById(R.id.railwayFromBox);
        fromChevron = (ImageView) this.findViewById(R.id.railwayFromChevron);
        // The box and its chevron share one listener instance, so tapping either has the same
        // effect.
        fromClickListener = new RailwayDepartureClickListener(this);
        fromBox.setOnClickListener(fromClickListener);
        fromChevron.setOnClickListener(fromClickListener);

        toBox = (EditText) this.findViewById(R.id.railwayToBox);
        toChevron = (ImageView) this.findViewById(R.id.railwayToChevron);
        toClickListener = new RailwayArrivalClickListener(this);
        toBox.setOnClickListener(toClickListener);
        toChevron.setOnClickListener(toClickListener);

        // Labels are bound again at the end of every bindViews, so the configuration-change path
        // relabels the new layout without a separate call.
        this.bindLabels();
    }
	    
    @Override
    protected final void bindLabels() {
    	super.bindLabels();
    	railwayPhoneLabel = (TextView) this.findViewById(R.id.railwayPhone);
    	railwayPhoneLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));
    	// requestTimeView is an inherited field; here it is given the Date description.
    	requestTimeView = (TextView) this.findViewById(R.id.requestTime);
    	requestTimeView.setText(DescriptionLookup.lookupDescription("resquest", "Date", null));
    	fromLabel = (TextView) this.findViewById(R.id.railwayFrom);
    	fromLabel.setText(DescriptionLookup.lookupDescription("resquest", "departureCity", null));
    	toLabel = (TextView) this.findViewById(R.id.railwayTo);
        toLabel.setText(DescriptionLookup.lookupDescription("resquest", "arrivalCity", null));
        passengersLabel = (TextView) this.findViewById(R.id.railwayPassengers);
        passengersLabel.setText(DescriptionLookup.lookupDescription("resquest", "passengers", null));
    }
    
    /**
     * The entry is seeded with the current departure text so the guest edits it rather than
     * retyping it, and the input view is handed to the OK listener together with this activity.
     */
    protected final void showDepartureDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		
		input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		input.setLines(3);
		input.setGravity(Gravity.LEFT | Gravity.TOP);
		
		input.setText(fromBox.getText().toString());
		
		if (departureTitle == null)
			departureTitle = DescriptionLookup.lookupDescription("resquest", "departureCity", null);

		dialog.setTitle(departureTitle);
		dialog.setView(input);
		
	    // okTitle and cancelTitle are inherited and shared with showArrivalDialog, so whichever
	    // dialog opens first performs the lookup.
	    if (okTitle == null)
	    	okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	    
	    if (cancelTitle == null)
	    	cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
	    
		dialog.setPositiveButton(okTitle, new RailwayDepartureInputListener(this, input));

		dialog.setNegativeButton(cancelTitle, new RailwayCancelListener(this));
		dialog.show();
	}
    
    /**
     * Mirrors showDepartureDialog for the arrival box, with its own title cache and listener
     * classes.
     */
    protected final void showArrivalDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		
		input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		input.setLines(3);
		input.setGravity(Gravity.LEFT | Gravity.TOP);
		
		input.setText(toBox.getText().toString());
		
		if (arrivalTitle == null)
			arrivalTitle = DescriptionLookup.lookupDescription("resquest", "arrivalCity", null);

		dialog.setTitle(arrivalTitle);
		dialog.setView(input);
		
	    if (okTitle == null)
	    	okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	    
	    if (cancelTitle == null)
	    	cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
	    
		dialog.setPositiveButton(okTitle, new RailwayArrivalInputListener(this, input));

		dialog.setNegativeButton(cancelTitle, new RailwayCancelClickListener(this));		
		dialog.show();
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		// All four entries are read before the reload, because bindViews binds the fields to fresh
		// views.
		String phoneText = railwayPhoneBox.getText().toString().trim();
		String passengerText = passengerBox.getText().toString().trim();
		String fromText = fromBox.getText().toString().trim();
		String toText = toBox.getText().toString().trim();
		
		super.applyConfiguration(newConfig, R.layout.railway_request);
		
        bindViews();
        
        // Values are restored trimmed, so any surrounding spaces typed before the change are
        // dropped.
        railwayPhoneBox.setText(phoneText);
        passengerBox.setText(passengerText);
        fromBox.setText(fromText);
        toBox.setText(toText);
	}
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Language extra is read first because the detail request sends it.
        language = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it
        detailId = getIntent().getStringExtra("DetailId");
        String requestUrl = getString(R.string.ICS) + "WSTransportationService.asmx/getTransportationDetail";
        // Posts a JSON object with detailId, device and languageId keys; a null reply shows the
        // load error and leaves transportDetail null.
        String payload = "{\"detailId\":\""+detailId+"\",\"device\":\""+ getString(R.string.deviceId) + "\",\"languageId\":\""+language+"\"}";
        String responseJson = WebServiceClient.postJson(requestUrl, payload);
        transportDetail = null;
        if (responseJson != null)
            transportDetail = ScreenInfo.parse(responseJson);
        else
            showLoadError();

        // Without the detail the form still loads with -1 as lead time, but no title is set and
        // context stays unset.
        if (transportDetail != null) {
            super.startRequest(savedInstanceState, R.layout.railway_request, transportDetail.leadTime);
            setTitle(transportDetail.mainTitle);
            // context is set only when the detail loaded. submit uses it to fetch the
            // guest.
            context = getApplicationContext();

        }
        else
            super.startRequest(savedInstanceState, R.layout.railway_request, -1);

    }
	
}
