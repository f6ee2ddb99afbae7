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

import com.tornelia.GrandCasino.android.model.ScreenInfo;
import com.tornelia.GrandCasino.android.request.TrainTicketRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

/**
 * Rail ticket request form. The transport detail fetched in onCreate supplies the title, image and
 * lead time. Departure and arrival are entered through dialogs opened from the from and to boxes.
 */
public class RailwayRequestView extends DateTimeRequestView {
    
	private String detailId;
	private EditText railwayPhoneBox;
	private EditText passengerBox;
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
	private ScreenInfo transportDetail;
	private TextView railwayPhoneLabel;
	private TextView fromLabel;
	private TextView toLabel;
	private TextView passengersLabel;
	
	Runnable updater = new RailwayRequestUpdater(this);
	

	
	@Override
	protected final boolean submitRequest(){
		
		prepareSubmit();

        TrainTicketRequest request = new TrainTicketRequest();
    	
        // The date is sent as a four-digit year, then a two-digit month and a two-digit day,
        // separated by hyphens.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        request.guestId = GuestUserStorage.fetchGuestUser(languageId, appContext).guestId;
    	request.phone = phoneBox.getText().toString().trim();  //the phone text box.
    	request.email = emailBox.getText().toString().trim();  //the email text box.
    	request.contactPhone = railwayPhoneBox.getText().toString().trim();
    	
		// Compares the chosen day name with the localized tomorrow text. setDate changes the
		// selectedDate object itself.
		if (selectedDayName.equals(DescriptionLookup.lookupDescription("resquest", "tomorrow", null)))
			selectedDate.setDate(selectedDate.getDate() + 1);
		
		request.requestDate = dateFormat.format(selectedDate);
    	request.requestTimeText = timeBox.getText().toString().trim();
    	request.arrivalCity = arrivalCity;
    	request.departureCity = departureCity;
    	request.passengerCount = passengerBox.getText().toString().trim();
    	request.sendEmail = emailCheckBox.isChecked();   //email checkbox status.
    	request.textMessage = textMessageBox.getText().toString().trim();  //text message content.
    	request.smsProvider = SmsProviderRegistry.findProviderName(smsProviderBox.getText().toString().trim());
    	
    	// parsed only to reject a non-numeric time before sending
    	int hourOfDay = Integer.parseInt(hourText);
		int minute = Integer.parseInt(minuteText);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(selectedDate);

        // Day index 1 moves the calendar one day past selectedDate.
        if (selectedDayIndex == 1) {
			cal.roll(Calendar.DATE, 1);
		}
		
		request.requestTime = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
    	request.languageId = languageId;
    	
    	
    	BookingResponseParser response = WebServiceClient
    			.postXmlAndParse(getString(R.string.ICS) + "WSTransportationService.asmx/SaveRailwayRequest", request.toRequestBody());
    	
    	// On success the form is finished, so Back from the confirmation skips it. On failure the
    	// entries stay and a toast is shown.
    	if(response.isBooleanResult()) {
    		Intent intent = new Intent(this, RequestSubmitted.class);
    		startActivity(intent);
    		finish();
		
    	} else {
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
        // The base checks run first. Then phone, departure, arrival and passenger count are each
        // required, in that order.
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
    protected final void initViews() {
        super.initViews();

        requestImage = (ImageView) this.findViewById(R.id.requestImage);

        Bitmap bitmap = ImageCache.loadBitmap(transportDetail.imageUrl);
        if (bitmap != null)
            requestImage.setImageBitmap(bitmap);

        railwayPhoneBox = (EditText) this.findViewById(R.id.railwayPhoneBox);

        passengerBox = (EditText) this.findViewById(R.id.railwayPassengerBox);

        fromBox = (EditText) this.findViewById(R.id.railwayFromBox);
        fromChevron = (ImageView) this.findViewById(R.id.railwayFromChevron);
        // The box and its chevron share one listener, so tapping either one has the same effect.
        fromClickListener = new RailwayRefreshClickListener(this);
        fromBox.setOnClickListener(fromClickListener);
        fromChevron.setOnClickListener(fromClickListener);

        toBox = (EditText) this.findViewById(R.id.railwayToBox);
        toChevron = (ImageView) this.findViewById(R.id.railwayToChevron);
        toClickListener = new RailwaySubmitClickListener(this);
        toBox.setOnClickListener(toClickListener);
        toChevron.setOnClickListener(toClickListener);

        // Labels are rebound here too, so validateFields reads the current views after a layout
        // reload.
        this.setLabelTexts();
    }
	    
    @Override
    protected final void setLabelTexts() {
    	super.setLabelTexts();
    	railwayPhoneLabel = (TextView) this.findViewById(R.id.railwayPhone);
    	railwayPhoneLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));
    	// The inherited time label is reused here with the localized Date text.
    	timeLabel = (TextView) this.findViewById(R.id.requestTime);
    	timeLabel.setText(DescriptionLookup.lookupDescription("resquest", "Date", null));
    	fromLabel = (TextView) this.findViewById(R.id.railwayFrom);
    	fromLabel.setText(DescriptionLookup.lookupDescription("resquest", "departureCity", null));
    	toLabel = (TextView) this.findViewById(R.id.railwayTo);
        toLabel.setText(DescriptionLookup.lookupDescription("resquest", "arrivalCity", null));
        passengersLabel = (TextView) this.findViewById(R.id.railwayPassengers);
        passengersLabel.setText(DescriptionLookup.lookupDescription("resquest", "passengers", null));
    }
    
    /**
     * Opens a three-line prompt pre-filled with the current departure text, so reopening it edits
     * the existing value.
     */
    protected final void showDepartureDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		
		input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		input.setLines(3);
		// Top-left gravity makes multi-line text start on the first line instead of centring.
		input.setGravity(Gravity.LEFT | Gravity.TOP);
		
		input.setText(fromBox.getText().toString());
		
		// Titles and button texts are looked up on first use and then kept in fields shared by
		// both dialogs.
		if (departureTitle == null)
			departureTitle = DescriptionLookup.lookupDescription("resquest", "departureCity", null);

		dialog.setTitle(departureTitle);
		dialog.setView(input);
		
	    if (okText == null)
	    	okText = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	    
	    if (cancelText == null)
	    	cancelText = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
	    
		dialog.setPositiveButton(okText, new RailwayNoteInputListener(this, input));

		dialog.setNegativeButton(cancelText, new RailwayCancelListener(this));
		dialog.show();
	}
    
    protected final void showArrivalDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		
		input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
		input.setLines(3);
		input.setGravity(Gravity.LEFT | Gravity.TOP);
		
		// Pre-filled with the current arrival text, as in the departure dialog.
		input.setText(toBox.getText().toString());
		
		if (arrivalTitle == null)
			arrivalTitle = DescriptionLookup.lookupDescription("resquest", "arrivalCity", null);

		dialog.setTitle(arrivalTitle);
		dialog.setView(input);
		
	    if (okText == null)
	    	okText = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	    
	    if (cancelText == null)
	    	cancelText = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
	    
		dialog.setPositiveButton(okText, new RailwayInputConfirmListener(this, input));

		dialog.setNegativeButton(cancelText, new RailwayCancelClickListener(this));		
		dialog.show();
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
		// All four entries are read before the reload, because initViews binds the fields to fresh
		// views.
		String phoneText = railwayPhoneBox.getText().toString().trim();
		String NumText = passengerBox.getText().toString().trim();
		String FromText = fromBox.getText().toString().trim();
		String ToText = toBox.getText().toString().trim();
		
		super.reloadContent(newConfig, R.layout.railway_request);
		
        initViews();
        
        railwayPhoneBox.setText(phoneText);
        passengerBox.setText(NumText);
        fromBox.setText(FromText);
        toBox.setText(ToText);
	}
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        languageId = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it
        detailId = getIntent().getStringExtra("DetailId");
        String requestUrl = getString(R.string.ICS) + "WSTransportationService.asmx/getTransportationDetail";
        // A missing extra is sent as the text null.
        String payload = "{\"detailId\":\""+detailId+"\",\"device\":\""+ getString(R.string.deviceId) + "\",\"languageId\":\""+languageId+"\"}";
        String responseJson = WebServiceClient.postJson(requestUrl, payload);
        transportDetail = null;
        if (responseJson != null)
            transportDetail = ScreenInfo.parse(responseJson);
        else
            showLoadError();

        if (transportDetail != null) {
            super.createContent(savedInstanceState, R.layout.railway_request, transportDetail.leadTime);
            setTitle(transportDetail.title);
            // appContext is set only when the detail loaded. submitRequest uses it to fetch the
            // guest.
            appContext = getApplicationContext();

        }
        else
            super.createContent(savedInstanceState, R.layout.railway_request, -1);

    }
	
}
