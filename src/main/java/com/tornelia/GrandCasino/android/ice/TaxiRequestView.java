/*
 * Taxi and luxury transport booking form built on DateTimeRequestView. onCreate reads the
 * language, detailId and SystemFunction from the intent and fetches the transport screen details.
 * When they load, it starts the taxi_request layout with their lead time and binds the from and to
 * fields. Each box and its chevron share a click listener. showFromDialog and showToDialog open a
 * three-line address prompt prefilled with the box's current text. submit chooses a LuxuryRequest
 * or a TaxiRequest and its service path from systemFunction, fills it from the base fields and the
 * fromLocation/toLocation fields, then posts it as XML.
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
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;
import com.tornelia.GrandCasino.android.request.GenericRequest;
import com.tornelia.GrandCasino.android.request.LuxuryRequest;
import com.tornelia.GrandCasino.android.request.TaxiRequest;

public class TaxiRequestView extends DateTimeRequestView {
    /**
     * Pick-up address used by submit; submit reads this field, not the text in fromBox.
     */
    protected String fromLocation;
    /**
     * Destination used by submit, read instead of the text in toBox.
     */
    protected String toLocation;

    protected EditText toBox;
    protected EditText fromBox;

    private ScreenInfo transportInfo;
    /**
     * Chooses the request type in submit: "Luxury" or "Taxi", compared ignoring case.
     */
    private String systemFunction;
    private String detailId;
    private ImageView requestImage;
    private TextView toLabel;
    private TextView fromLabel;
    private View.OnClickListener toClickListener;
    private ImageView toChevron;
    private View.OnClickListener fromClickListener;
    private ImageView fromChevron;
    private SimpleDateFormat dateFormat;
    /**
     * Dialog titles are looked up on the first use and kept here for later dialogs.
     */
    private String departureTitle;
    private String arrivalTitle;

    /**
     * The runnable receives this activity so it can update the form's text.
     */
    Runnable updateTask = new TaxiRequestUpdateTextRunnable(this);

    @Override
    protected final boolean submit() {
        refreshTime();
        GenericRequest requestData = null;
        // The date pattern uses a numeric month, for example a two-digit month between the year
        // and the day.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Create a different request data object depending on the request type
        String actionUrl = null;
        // Both the request class and the service path follow from systemFunction.
        if (systemFunction.equalsIgnoreCase("Luxury")) {
            requestData = new LuxuryRequest();
            actionUrl = "WSTransportationService.asmx/SaveLuxuryRequest";
        } else if (systemFunction.equalsIgnoreCase("Taxi")) {
            requestData = new TaxiRequest();
            actionUrl = "WSTransportationService.asmx/SaveTaxiRequest";
        }
        // Collect user input
        requestData.guestId = GuestUserStorage.fetchGuestUser(language, context).guestId;
        // The base form fields are trimmed before sending.
        requestData.guestName = guestNameBox.getText().toString().trim();
        requestData.roomId = roomBox.getText().toString().trim();
        // Adjust date if tomorrow is selected; add carries into the next month and year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        // dayIndex 1 means tomorrow; otherwise the picked date is sent unchanged.
        if (dayIndex == 1) calendar.add(Calendar.DAY_OF_MONTH, 1);
        requestData.requestDate = dateFormat.format(calendar.getTime());

        // The time is sent as the text shown in the box, alongside the UTC value set below.
        requestData.requestTime = guestTimeBox.getText().toString().trim();

        // The addresses come from the location fields, not directly from the boxes.
        requestData.destination = toLocation;
        requestData.pickUpAddress  = fromLocation;

        requestData.smsRequested = smsCheckBox.isChecked();
        requestData.smsPhone = phoneBox.getText().toString().trim();
        requestData.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
        // Integer.parseInt throws NumberFormatException if hourText or minuteText is null or not a
        // whole number, which ends submit before anything is sent.
        int hour = Integer.parseInt(hourText);
        int minute = Integer.parseInt(minuteText);
        // The calendar already holds the tomorrow adjustment above.
        requestData.requestDateTime = WebServiceClient.formatUtcRequestTime(calendar);

        // The language comes from the intent extra read in onCreate.
        requestData.languageId = language;
        // Send request and pass results to result screen
        String url = getString(R.string.ICS) + actionUrl;
        // A null response or a false boolean result both lead to the toast.
        BookingResponseParser response = WebServiceClient.postXmlAndParse(url, requestData.toXml());
        if(response != null && response.isBooleanResult()) {
            // Launch results activity
            Intent requestResult = new Intent(this, RequestSubmitted.class);
            startActivity(requestResult);
            // Finishing removes the form, so Back from the result screen skips it.
            finish();
        } else {
            // Show error message
            if (errorText1 == null) errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1", null);
            if (errorText2 == null) errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2", null);
            Toast.makeText(this, errorText1+errorText2, Toast.LENGTH_LONG).show();
            return true;
        }
        return true;
    }

    /**
     * Opens a three-line address input prefilled with the current from text. OK passes the input
     * to TaxiRequestFromInputListener. Titles are looked up once and kept in fields.
     */
    protected final void showFromDialog() {
        // Create the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Create the view that will show the text input box
        EditText input = new EditText(this);
        // Postal address input, three lines, with gravity set to top-left so the text starts at
        // the top of the taller box.
        input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        input.setLines(3);
        input.setGravity(Gravity.TOP | Gravity.LEFT);
        // The prompt starts with the box's current text, so the user edits the address rather than
        // retyping it.
        input.setText(fromBox.getText().toString());
        // Fill in dialog fields
        if (departureTitle == null) this.departureTitle = DescriptionLookup.lookupDescription("resquest", "departureCity", null);
        // departureTitle is looked up on the first call only and reused afterwards.
        alert.setTitle(departureTitle);
        alert.setView(input);
        // Set text in dialog buttons based on default resources or donwloaded strings
        if (okTitle == null) okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
        if (cancelTitle == null) cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
        // Link dialog buttons to respective listeners
        alert.setPositiveButton(okTitle, new TaxiRequestFromInputListener(this, input));
        // OK hands the input view to its listener; Cancel uses a separate listener class from the
        // one in showToDialog.
        alert.setNegativeButton(cancelTitle, new TaxiRequestDialogCancelListener(this));
        // Show the dialog
        alert.show();
    }

    @Override
    protected final void validateFields() {
        super.validateFields();
        // Each empty address box adds its localised label to the missing-field list, after the
        // base checks.
        if (WebServiceClient.isNullOrBlank(this.fromBox.getText().toString())) {
            addMissingField(this.fromLabel.getText().toString());
        }
        if (WebServiceClient.isNullOrBlank(this.toBox.getText().toString())) {
            addMissingField(this.toLabel.getText().toString());
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();

        // Load and set background image
        this.requestImage = (ImageView) findViewById(R.id.requestImage);
        // transportInfo must be loaded before this runs; a null bitmap keeps the layout's image.
        Bitmap imageBitmap = ImageCache.loadBitmap(transportInfo.backgroundImage);
        if (imageBitmap != null) this.requestImage.setImageBitmap(imageBitmap);

        this.toBox = (EditText) findViewById(R.id.taxiToBox);
        this.toChevron = (ImageView) findViewById(R.id.taxiToChevron);
        // One listener instance is attached to both the box and the chevron.
        this.toClickListener = new TaxiRequestToClickListener(this);
        this.toBox.setOnClickListener(toClickListener);
        this.toChevron.setOnClickListener(toClickListener);

        this.fromBox = (EditText) findViewById(R.id.taxiFromBox);
        this.fromChevron = (ImageView) findViewById(R.id.taxiFromChevron);
        this.fromClickListener= new TaxiRequestFromClickListener(this);
        this.fromBox.setOnClickListener(fromClickListener);
        this.fromChevron.setOnClickListener(fromClickListener);

        // bindViews calls bindLabels itself, so the labels are reapplied whenever views are
        // rebound, including after a configuration change.
        bindLabels();
    }

    @Override
    protected final void bindLabels() {
        // Bind text views and apply content from resource table
        super.bindLabels();

        this.fromLabel = (TextView) findViewById(R.id.taxiFrom);
        this.fromLabel.setText(DescriptionLookup.lookupDescription("resquest", "departureCity", null));

        this.toLabel = (TextView) findViewById(R.id.taxiTo);
        // Uses the same string key as the arrival dialog title, so the label and the dialog title
        // match.
        this.toLabel.setText(DescriptionLookup.lookupDescription("resquest", "arrivalCity", null));

    }
    
    /**
     * Mirrors showFromDialog for the destination, prefilled from toBox and titled with the
     * separately cached arrivalTitle.
     */
    protected final void showToDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        input.setLines(3);
        input.setGravity(Gravity.TOP | Gravity.LEFT);
        input.setText(toBox.getText().toString());

        // The arrival title is looked up once and then reused on later calls.
        if (arrivalTitle == null) this.arrivalTitle = DescriptionLookup.lookupDescription("resquest", "arrivalCity", null);
        alert.setTitle(arrivalTitle);
        alert.setView(input);

        if (okTitle == null) okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
        if (cancelTitle == null) cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);

        // OK passes the input view to the destination listener, as showFromDialog does for the
        // pick-up address.
        alert.setPositiveButton(okTitle, new TaxiRequestToInputListener(this, input));
        alert.setNegativeButton(cancelTitle, new TaxiRequestCancelListener(this));
        alert.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Cache user input
        String fromBoxCache = this.fromBox.getText().toString().trim();
        // Trimmed copies are taken because the reloaded layout starts with empty boxes.
        String toBoxCache = this.toBox.getText().toString().trim();
        // Re apply button configuration and labels
        super.applyConfiguration(newConfig, R.layout.taxi_request);
        // bindViews finds the boxes again in the new layout and rebinds the labels; the cached
        // text is restored afterwards.
        bindViews();
        // Reset user input
        this.fromBox.setText(fromBoxCache);
        this.toBox.setText(toBoxCache);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Get parcels from calling activity
        this.language = getIntent().getStringExtra("Language");
        // detailId selects which transport record the service returns.
        this.detailId = getIntent().getStringExtra("detailId");
        this.systemFunction = getIntent().getStringExtra("SystemFunction");

        // Fetch details from web service based on passed parameters
        String url = getString(R.string.ICS) + "WSTransportationService.asmx/getTransportationDetail";
        // For example, detailId 7 and language "en" give {"detailId":"7","device":"<device
        // id>","languageId":"en"}.
        String paramString = "{\"detailId\":\"" + this.detailId + "\"" + "," +  
                              "\"device\":\"" + getString(R.string.deviceId) + "\"," + 
                              "\"languageId\":\"" + this.language + "\"}";
        String responseString = WebServiceClient.postJson(url, paramString);
        // On a null response showLoadError runs and transportInfo stays null, which selects the -1
        // path below.
        if (responseString != null) {
            this.transportInfo = ScreenInfo.parse(responseString);
        } else {
            // Service is unreachable
            showLoadError();
        }

        // On success the record's leadTime goes to startRequest as the third argument; on failure
        // -1 is passed and no fields are bound.
        if (this.transportInfo != null) {
            // Set screen content according to the transportation details loaded
            super.startRequest(savedInstanceState, R.layout.taxi_request, transportInfo.leadTime);
            setTitle(this.transportInfo.mainTitle);
            bindViews();
            // submit passes context to fetchGuestUser, so the application context is stored here
            // on the success path.
            this.context = getApplicationContext();
            
        } else {
            super.startRequest(savedInstanceState, R.layout.taxi_request, -1);
        }
    }
}
