/*
 * Takes a table reservation for one restaurant. All of its data, including title, lead time,
 * image, restaurant id and name, and module, comes from intent extras rather than a fetch. submit
 * adds the party size to the inherited date, time, name and SMS fields, posts a RestaurantRequest
 * as XML and always opens RequestSubmitted with the result flag, server message and reservation id
 * as extras. The form finishes on success and stays beneath the result page on failure, and the
 * party size survives a configuration change.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import com.tornelia.GrandCasino.android.request.RestaurantRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class RestaurantReservationRequest extends DateTimeRequestView {

    /**
     * Party size entry; it is checked for blank in validateFields and sent as text.
     */
    private EditText noPeopleBox;
    private ImageView backgroundImageView;
    private TextView restaurantNameLabel;
    private String title;
    private String leadTime;
    private String backgroundImage;
    private String restaurantId;
    private String restaurantName;
    /**
     * Forwarded to RequestSubmitted, whose reservation-specific screens appear only when this
     * reads Restaurant Reservation.
     */
    private String infoModule;
    private TextView noPeopleLabel;
    private TextView restaurantNameValue;

    /**
     * Returns true on every path that does not throw, since both outcomes hand over to the result
     * page.
     */
    @Override
    protected final boolean submit() {

        refreshTime();
        validateFields();

        RestaurantRequest request = new RestaurantRequest();
        request.guestId = GuestUserStorage.fetchGuestUser(language, context).guestId;
        request.guestName = guestNameBox.getText().toString().trim();  //the name text box.
        // The restaurant comes from the intent extra, not from any field on the form.
        request.restaurantId = restaurantId;
        request.requestDay = dayName;
        request.requestHour = hourText;
        request.requestMinute = minuteText;
        request.requestAmPm = amPm;

        // parsed only to reject a non-numeric time before sending
        Integer.parseInt(hourText);
        Integer.parseInt(minuteText);

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        // add carries "tomorrow" into the next month and year.
        if (dayIndex == 1) {
            cal.add(Calendar.DATE, 1);
        }

        request.requestTimestamp = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
        // Sent as the trimmed text, not parsed as a number.
        request.peopleNumber = noPeopleBox.getText().toString().trim();
        request.smsRequested = smsCheckBox.isChecked();   //SMS checkbox status.
        request.smsPhone = phoneBox.getText().toString().trim();  //SMS phone number.
        request.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
        request.languageId = language;
        String url = getString(R.string.ICS) + "WSDiningService.asmx/SaveRestaurantReservation";
        String payload = request.toXml();
        BookingResponseParser response = WebServiceClient.postXmlAndParse(url, payload);
        // No reply at all reads as a refusal without a message.
        if (response == null) {
            response = new BookingResponseParser();
        }
        // Logs the reply at error level on every submit, whatever the outcome.
        Log.e("RestaurantReservationRequest", "Object Handler"+response.toString());
        // Both branches send the same three result extras, so RequestSubmitted can tell success
        // from failure by the flag alone.
        if (response.isBooleanFlag()) {
            Intent intent = new Intent(this, RequestSubmitted.class);
            intent.putExtra("infoModule", infoModule);
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESULT", response.isBooleanFlag());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_MESSAGE", response.getMessageText());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESTID", response.getReservationId());
            startActivity(intent);
            // Because the form finishes only on success, the back button from a failure result
            // returns to this form with its entries.
            finish();

        } else {
            Intent intent = new Intent(this, RequestSubmitted.class);
            intent.putExtra("infoModule", infoModule);
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESULT", response.isBooleanFlag());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_MESSAGE", response.getMessageText());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESTID", response.getReservationId());
            // The failure path also forwards the lead time string.
            intent.putExtra("leadTime", leadTime);
            startActivity(intent);
        }

        return true;
    }

    @Override
    protected final void validateFields() {
        // Unlike the base form, name, room and party size are all required here. They are
        // checked after the base fields.
        super.validateFields();

        // The label texts become the names reported for empty boxes.
        if (WebServiceClient.isNullOrBlank(guestNameBox.getText().toString())) {
            addMissingField(nameLabel.getText().toString());
        }        

        if (WebServiceClient.isNullOrBlank(roomBox.getText().toString())) {
            addMissingField(roomLabel.getText().toString());
        }

        if (WebServiceClient.isNullOrBlank(noPeopleBox.getText().toString())) {
            addMissingField(noPeopleLabel.getText().toString());
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();

        // Labels are bound before the image and boxes, so every rebind after a configuration
        // change also relabels the layout.
        this.bindLabels();

        backgroundImageView = (ImageView) this.findViewById(R.id.restaurantBgImage);

        // A null bitmap keeps the layout's image.
        Bitmap bitmap = ImageCache.loadBitmap(backgroundImage);
        if (bitmap != null)
            backgroundImageView.setImageBitmap(bitmap);

        noPeopleBox = (EditText) this.findViewById(R.id.noPeopleVal);

        restaurantNameValue = (TextView) this.findViewById(R.id.RestaurantNameVal);
        // Shows the restaurant name from the intent extra.
        restaurantNameValue.setText(restaurantName);
    }

    @Override
    protected final void bindLabels() {
        super.bindLabels();

        restaurantNameLabel = (TextView) this.findViewById(R.id.RestaurantNameLabel);
        restaurantNameLabel.setText(DescriptionLookup.lookupDescription("resquest", "restaurant", null));
        noPeopleLabel = (TextView) this.findViewById(R.id.noPeopleLabel);
        noPeopleLabel.setText(DescriptionLookup.lookupDescription("resquest", "ofPeople", null));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before the reload, because bindViews binds noPeopleBox to a new view.
        String noPeopleText = noPeopleBox.getText().toString().trim();

        super.applyConfiguration(newConfig, R.layout.restaurant_reservation);

        bindViews();

        // Written back trimmed, so any surrounding spaces are dropped.
        noPeopleBox.setText(noPeopleText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        language = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it
        title = getIntent().getStringExtra("title");
        leadTime = getIntent().getStringExtra("leadTime");

        backgroundImage = getIntent().getStringExtra("backgroundImage");

        restaurantId = getIntent().getStringExtra("restaurantID");

        restaurantName = getIntent().getStringExtra("restaurantName");

        infoModule = getIntent().getStringExtra("infoModule");
        // The leadTime extra must be present, since equalsIgnoreCase is called on it directly; an
        // empty value gives 0 and "60" gives 60.
        int leadTimeValue = !leadTime.equalsIgnoreCase("") ? Integer.parseInt(leadTime) : 0;

        // The layout must be in place before bindViews looks up its views.
        super.startRequest(savedInstanceState, R.layout.restaurant_reservation, leadTimeValue);
        setTitle(title);
        bindViews();
    }

}
