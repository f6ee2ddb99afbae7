/*
 * Site tour booking form built on DateTimeRequestView. onCreate fetches the tour details with a
 * JSON post and starts the sitetour layout, then binds the extra fields only when the details
 * loaded. The time, gift and party size fields, each with its chevron, are wired to click
 * listeners. The static show…Dialog methods build single-choice lists that preselect the stored
 * index fields. submit gathers the base form fields and the tour fields into a request object,
 * posts it as XML, and then opens RequestSubmitted on success or shows a toast on failure.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.tornelia.GrandCasino.android.json.SiteTourInfo;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class SiteTourRequest extends DateTimeRequestView {
    /**
     * Checked entry of the gift dialog; as an int field it starts at 0, so the first gift is
     * preselected until it changes.
     */
    protected int giftIndex;
    /**
     * Checked entry of the items dialog, starting at 0 like giftIndex.
     */
    protected int itemIndex;
    protected EditText timeText;
    protected EditText giftsText;
    protected EditText partySizeText;
    /**
     * Checked entry of the party size dialog, starting at 0.
     */
    protected int partySizeIndex;

    /**
     * Sent as siteTourId in submit.
     */
    String tourId;



    private EditText contactPhoneBox;
    private ImageView requestImage;

    private TextView phoneLabel;
    private TextView dateLabel;
    private TextView timeLabel;
    private TextView giftLabel;
    private TextView partySizeLabel;

    private ImageView timeChevron;
    private ImageView giftsChevron;
    private ImageView partySizeChevron;

    private String languageId;
    private SimpleDateFormat dateFormat;
    /**
     * Stays null when loading failed; bindViews and the item and gift dialogs read it directly.
     */
    SiteTourInfo tourInfo;

    /**
     * Each task gets this activity so it can update the time, gift and party size fields.
     */
    Runnable timeTask = new SiteTourUpdateLabelRunnable(this);
    Runnable giftTask = new SiteTourUpdateTextRunnable(this);
    Runnable sizeTask = new SiteTourUpdateSelectedRunnable(this);

    // Shows the single choice list of site tour items
    static void showItemsDialog(SiteTourRequest request) {
        // The list is copied into a String array for setSingleChoiceItems; the cast requires every
        // entry to be a String.
        String[] items = new String[request.tourInfo.tourItems.size()];
        int length = items.length;
        for (int i = 0; i < length; i++) {
            items[i] = (String) request.tourInfo.tourItems.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(request);
        builder.setTitle("Site Tour Items");
        // itemIndex marks the preselected row, and the listener receives this request so it can
        // act on the choice.
        builder.setSingleChoiceItems(items, request.itemIndex, new SiteTourTimeSelectListener(request));
        builder.create().show();
    }

    // Shows the single choice list of site tour gifts
    static void showGiftDialog(SiteTourRequest request) {
        // Same copy as the items list, here taken from giftNames.
        String[] gifts = new String[request.tourInfo.giftNames.size()];
        int length = gifts.length;
        for (int i = 0; i < length; i++) {
            gifts[i] = (String) request.tourInfo.giftNames.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(request);
        builder.setTitle(DescriptionLookup.lookupDescription("resquest", "giftChoice", null));
        builder.setSingleChoiceItems(gifts, request.giftIndex, new SiteTourGiftSelectListener(request));
        builder.create().show();
    }

    // Shows the single choice list of party sizes
    static void showPartySizeDialog(SiteTourRequest request) {
        AlertDialog.Builder builder = new AlertDialog.Builder(request);
        builder.setTitle(DescriptionLookup.lookupDescription("resquest", "partySize", null));
        // The full name is needed because this activity shares the simple name SiteTourRequest;
        // party size labels come from that class's static array.
        builder.setSingleChoiceItems(com.tornelia.GrandCasino.android.request.SiteTourRequest.partySizes,
                request.partySizeIndex, new SiteTourPartySizeSelectListener(request));
        builder.create().show();
    }

    @Override
    protected final boolean submit() {
        refreshTime();
        // Written out in full for the same name clash as in showPartySizeDialog.
        com.tornelia.GrandCasino.android.request.SiteTourRequest requestData = new com.tornelia.GrandCasino.android.request.SiteTourRequest();
        // The pattern uses the abbreviated month name in the default locale, unlike the numeric
        // month in the taxi form.
        dateFormat = new SimpleDateFormat("yyyy-MMM-dd");

        // Collect user input
        requestData.guestId = GuestUserStorage.fetchGuestUser(languageId, context).guestId;
        requestData.guestName = guestNameBox.getText().toString().trim();
        requestData.roomId = roomBox.getText().toString().trim();
        requestData.phone = contactPhoneBox.getText().toString().trim();
        requestData.giftChoice = giftsText.getText().toString().trim();
        requestData.partSize = partySizeText.getText().toString().trim();
        // The booked day: a copy of the picked date, one day later if tomorrow is selected.
        Date bookedDate = new Date(selectedDate.getTime());
        // Date.setDate lets the day overflow, so day 31 plus one in a 31-day month becomes day 1
        // of the following month.
        if (selectedDay.equals("Tomorrow")) bookedDate.setDate(bookedDate.getDate() + 1);
        requestData.requestDate = dateFormat.format(bookedDate);
        requestData.time = timeText.getText().toString().trim();
        requestData.smsRequested = smsCheckBox.isChecked();
        requestData.smsPhone = phoneBox.getText().toString().trim();
        // The provider text shown in the box is mapped to its id before sending.
        requestData.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
        requestData.languageId = languageId;
        requestData.siteTourId = tourId;
        // Send request and pass results to result screen
        String url = getString(R.string.ICS) + "WSSitetour.asmx/SaveSiteTourRequest";
        // A null response or a false boolean result both go to the error branch.
        BookingResponseParser response = WebServiceClient.postXmlAndParse(url, requestData.toXml());
        if(response != null && response.isBooleanResult()) {
            // Launch results activity
            Intent requestResult = new Intent(this, RequestSubmitted.class);
            startActivity(requestResult);
            // Finishing removes the form, so Back from the result screen does not return to it.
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

    @Override
    protected final void validateFields() {
        // The base fields are checked first. Each empty tour field then adds its on-screen label
        // text, so the missing-field list uses the localised wording.
        super.validateFields();
        if (WebServiceClient.isNullOrBlank(this.contactPhoneBox.getText().toString())) {
            addMissingField(this.phoneLabel.getText().toString());
        }
        if (WebServiceClient.isNullOrBlank(this.timeText.getText().toString())) {
            addMissingField(this.timeLabel.getText().toString());
        }
        if (WebServiceClient.isNullOrBlank(this.giftsText.getText().toString())) {
            addMissingField(this.giftLabel.getText().toString());
        }
        if (WebServiceClient.isNullOrBlank(this.partySizeText.getText().toString())) {
            addMissingField(this.partySizeLabel.getText().toString());
        }
    }

    @Override
    protected final void bindViews() {
        super.bindViews();
        this.requestImage = (ImageView) findViewById(R.id.requestImage);
        // tourInfo must be loaded here; a null bitmap keeps the layout's default image.
        Bitmap imageBitmap = ImageCache.loadBitmap(this.tourInfo.imageName);
        if (imageBitmap != null) this.requestImage.setImageBitmap(imageBitmap);

        this.contactPhoneBox = (EditText) findViewById(R.id.SiteTourPhoneBox);
        this.timeText = (EditText) findViewById(R.id.SiteTourTimeText);
        this.timeChevron = (ImageView) findViewById(R.id.SiteTourTimeChevron);
        // One listener is shared by the text box and the chevron, so a tap on either does the same
        // thing.
        SiteTourTimeClickListener timeListener = new SiteTourTimeClickListener(this);
        this.timeText.setOnClickListener(timeListener);
        this.timeChevron.setOnClickListener(timeListener);

        this.giftsText = (EditText) findViewById(R.id.giftsText);
        this.giftsChevron = (ImageView) findViewById(R.id.sitetourgiftsChevron);
        SiteTourGiftClickListener giftListener = new SiteTourGiftClickListener(this);
        this.giftsChevron.setOnClickListener(giftListener);
        this.giftsText.setOnClickListener(giftListener);

        this.partySizeText = (EditText) findViewById(R.id.partySizeText);
        this.partySizeChevron = (ImageView) findViewById(R.id.partySizeChevron);
        SiteTourPartySizeClickListener partySizeListener = new SiteTourPartySizeClickListener(this);
        this.partySizeChevron.setOnClickListener(partySizeListener);
        this.partySizeText.setOnClickListener(partySizeListener);



    }

    @Override
    protected final void bindLabels() {
        // Bind text views and apply content from resource table
        super.bindLabels();
        this.phoneLabel = (TextView) findViewById(R.id.sitetourPhone);
        // All labels come from the string table group "resquest"; a lookup is made on each bind.
        this.phoneLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));

        this.dateLabel = (TextView) findViewById(R.id.requestTime);
        this.dateLabel.setText(DescriptionLookup.lookupDescription("resquest", "Date", null));

        this.timeLabel = (TextView) findViewById(R.id.siteTourTimeLabel);
        this.timeLabel.setText(DescriptionLookup.lookupDescription("resquest", "time", null));

        this.giftLabel = (TextView) findViewById(R.id.gift);
        this.giftLabel.setText(DescriptionLookup.lookupDescription("resquest", "giftChoice", null));

        this.partySizeLabel = (TextView) findViewById(R.id.partysize);
        this.partySizeLabel.setText(DescriptionLookup.lookupDescription("resquest", "partySize", null));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Input is copied out before applyConfiguration reloads the layout, because the rebound
        // views start empty.
        String phoneCache = this.contactPhoneBox.getText().toString().trim();
        String timeCache = this.timeText.getText().toString().trim();
        String giftsCache = this.giftsText.getText().toString().trim();

        super.applyConfiguration(newConfig, R.layout.sitetour);
        // bindViews finds the views again in the new layout and reattaches listeners before the
        // cached text is put back.
        bindViews();


        this.contactPhoneBox.setText(phoneCache);
        this.timeText.setText(timeCache);
        this.giftsText.setText(giftsCache);



    }

    @Override
    protected void onCreate(Bundle pState) {
        this.languageId = getIntent().getStringExtra("Language");
        String url = getString(R.string.ICS) + "WSSiteTour.asmx/getSiteTourInfo";
        // For example, language "en" gives {"languageId":"en","device":"<device id>"}.
        String paramString = "{" + "\"languageId\":\"" + this.languageId + "\"," + "\"device\":\"" + getString(R.string.deviceId) + "\"}";
        String responseString = WebServiceClient.postJson(url, paramString);
        // On a null response showLoadError runs and tourInfo stays null, which selects the failure
        // path below.
        if (responseString != null) {
            this.tourInfo = SiteTourInfo.parse(responseString);
        } else {
            showLoadError();
        }

        // startRequest receives 0 as its third argument when details loaded and -1 when they did
        // not; only the success path binds the tour fields.
        if (this.tourInfo != null) {
            // Set screen content according to the site tour details loaded
            super.startRequest(pState, R.layout.sitetour, 0);
            setTitle(this.tourInfo.title);
            // bindViews looks up views of the sitetour layout, so it runs after startRequest has
            // been given that layout.
            bindViews();
        } else {
            super.startRequest(pState, R.layout.sitetour, -1);
        }
    }

}
