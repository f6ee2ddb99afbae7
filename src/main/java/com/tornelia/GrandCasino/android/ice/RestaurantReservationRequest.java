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

/**
 * Reservation form for one restaurant. The title, lead time, image, restaurant id and name all
 * come from intent extras, not from a fetch.
 */
public class RestaurantReservationRequest extends DateTimeRequestView {

    private EditText noPeopleBox;
    private ImageView backgroundImageView;
    private TextView restaurantNameLabel;
    private String title;
    private String leadTime;
    private String backgroundImage;
    private String restaurantId;
    private String restaurantName;
    private String infoModule;
    private TextView noPeopleLabel;
    private TextView restaurantNameValue;

    @Override
    protected final boolean submitRequest() {

        prepareSubmit();
        validateFields();

        RestaurantRequest request = new RestaurantRequest();
        request.guestId = GuestUserStorage.fetchGuestUser(languageId, appContext).guestId;
        request.phone = phoneBox.getText().toString().trim();  //the phone text box.
        request.restaurantId = restaurantId;
        request.requestDay = requestDayText;
        request.requestHour = hourText;
        request.requestMinute = minuteText;
        request.requestMeridiem = meridiemText;

        // parsed only to reject a non-numeric time before sending
        int hourOfDay = Integer.parseInt(hourText);
        int minute = Integer.parseInt(minuteText);

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        if (selectedDayIndex == 1) {
            cal.roll(Calendar.DATE, 1);
        }

        request.requestTime = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
        request.partySize = noPeopleBox.getText().toString().trim();
        request.sendEmail = emailCheckBox.isChecked();   //email checkbox status.
        request.textMessage = textMessageBox.getText().toString().trim();  //text message content.
        request.smsProvider = SmsProviderRegistry.findProviderName(smsProviderBox.getText().toString().trim());
        request.languageId = languageId;
        String url = getString(R.string.ICS) + "WSDiningService.asmx/SaveRestaurantReservation";
        String payload = request.toRequestBody();
        BookingResponseParser response = WebServiceClient.postXmlAndParse(url, payload);
        String str = "Object Handler"+response.toString();
        Log.e("RestaurantReservationRequest", str);
        // Both outcomes open RequestSubmitted with the result, server message and reservation id.
        // Only a success finishes this form, so after a failure Back returns to the filled-in
        // form.
        if (response.isBooleanFlag()) {
            Intent intent = new Intent(this, RequestSubmitted.class);
            intent.putExtra("infoModule", infoModule);
            // Always true in this branch, which selects the success layout.
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESULT", response.isBooleanFlag());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_MESSAGE", response.getMessageText());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESTID", response.getReservationId());
            startActivity(intent);
            finish();

        } else {
            Intent intent = new Intent(this, RequestSubmitted.class);
            intent.putExtra("infoModule", infoModule);
            // Always false in this branch, which selects the failure layout with the server
            // message.
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESULT", response.isBooleanFlag());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_MESSAGE", response.getMessageText());
            intent.putExtra("SAVE_RESTAURANT_REQUEST_RESTID", response.getReservationId());
            // The lead time is passed only with a failed result.
            intent.putExtra("leadTime", leadTime);
            startActivity(intent);
        }

        return true;
    }

    @Override
    protected final void validateFields() {
        // Unlike the base form, phone, email and party size are all required here. They are
        // checked after the base fields.
        super.validateFields();

        if (WebServiceClient.isNullOrBlank(phoneBox.getText().toString())) {
            addMissingField(phoneLabel.getText().toString());
        }        

        if (WebServiceClient.isNullOrBlank(emailBox.getText().toString())) {
            addMissingField(emailLabel.getText().toString());
        }

        if (WebServiceClient.isNullOrBlank(noPeopleBox.getText().toString())) {
            addMissingField(noPeopleLabel.getText().toString());
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // Labels are bound before the views, so validateFields can read the party-size label after
        // a reload.
        this.setLabelTexts();

        backgroundImageView = (ImageView) this.findViewById(R.id.restaurantBgImage);

        Bitmap bitmap = ImageCache.loadBitmap(backgroundImage);
        if (bitmap != null)
            backgroundImageView.setImageBitmap(bitmap);

        noPeopleBox = (EditText) this.findViewById(R.id.noPeopleVal);

        restaurantNameValue = (TextView) this.findViewById(R.id.RestaurantNameVal);
        // Shows the name passed in the intent.
        restaurantNameValue.setText(restaurantName);
    }

    @Override
    protected final void setLabelTexts() {
        super.setLabelTexts();

        restaurantNameLabel = (TextView) this.findViewById(R.id.RestaurantNameLabel);
        restaurantNameLabel.setText(DescriptionLookup.lookupDescription("resquest", "restaurant", null));
        noPeopleLabel = (TextView) this.findViewById(R.id.noPeopleLabel);
        noPeopleLabel.setText(DescriptionLookup.lookupDescription("resquest", "ofPeople", null));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before the reload, because initViews binds noPeopleBox to a new view.
        String noPeopleText = noPeopleBox.getText().toString().trim();

        super.reloadContent(newConfig, R.layout.restaurant_reservation);

        initViews();

        noPeopleBox.setText(noPeopleText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        languageId = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it
        title = getIntent().getStringExtra("title");
        leadTime = getIntent().getStringExtra("leadTime");

        backgroundImage = getIntent().getStringExtra("backgroundImage");

        restaurantId = getIntent().getStringExtra("restaurantID");

        restaurantName = getIntent().getStringExtra("restaurantName");

        infoModule = getIntent().getStringExtra("infoModule");
        String initialConditionDetails="Restaurant Name:"+restaurantName;
        // The leadTime extra must be present, because equalsIgnoreCase is called on it directly.
        // An empty value gives 0, and a non-numeric value throws NumberFormatException.
        int leadTimeValue = !leadTime.equalsIgnoreCase("") ? Integer.parseInt(leadTime) : 0;

        super.createContent(savedInstanceState, R.layout.restaurant_reservation, leadTimeValue);
        setTitle(title);
        initViews();
    }

}
