package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.tornelia.GrandCasino.android.json.GenericSubSection;
import com.tornelia.GrandCasino.android.request.FitnessRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

/**
 * Booking form for a personal trainer session. The section fetched in onCreate supplies the item,
 * image, title and lead time, so subSection must be set before initViews or submitRequest run.
 */
public class PersonalTrainerRequest extends DateTimeRequestView {

	private TextView contactPhoneLabel;
	private ImageView requestImage;
	private EditText contactPhoneBox;
	private String serviceUrl;

    private String sectionId;
    private GenericSubSection subSection;

	@Override
	protected final boolean submitRequest(){
		
		prepareSubmit();
        validateFields();
		
		FitnessRequest request = new FitnessRequest();
		// The guest id is read from stored guest data for the current language on every submit.
		request.guestId = GuestUserStorage.fetchGuestUser(languageId, appContext).guestId;
		request.phone = phoneBox.getText().toString().trim();  //the phone text box.
		request.email = emailBox.getText().toString().trim();  //the email text box.
		request.requestDate = requestDateText;
		request.requestDay = requestDayText;
		request.requestHour = hourText;
		request.requestMinute = minuteText;
		request.requestMeridiem = meridiemText;
		
		// parsed only to reject a non-numeric time before sending
		int hourOfDay = Integer.parseInt(hourText);
		int minute = Integer.parseInt(minuteText);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(selectedDate);

        // Day index 1 sends the request for the day after selectedDate.
        if (selectedDayIndex == 1) {
			cal.roll(Calendar.DATE, 1);
		}    
		request.requestTime = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
    	request.sendEmail = emailCheckBox.isChecked();   //email checkbox status.
    	request.textMessage = textMessageBox.getText().toString().trim();  //text message content.
    	request.smsProvider = SmsProviderRegistry.findProviderName(smsProviderBox.getText().toString().trim());
    	request.contactPhone = contactPhoneBox.getText().toString().trim();
    	request.languageId = languageId;
    	// Ties the request to the item of the section loaded in onCreate.
    	request.itemId = subSection.itemId;
    	BookingResponseParser response = WebServiceClient
    			.postXmlAndParse(getString(R.string.ICS) + "WSGuestService.asmx/SavePersonalTrainerRequest", request.toRequestBody());
    	
    	// On success the form is finished, so Back from the confirmation skips it. On failure the
    	// form stays open with its entries and a toast is shown.
    	if(response.isBooleanResult()) {
    		Intent intent = new Intent(this, RequestSubmitted.class);
    		startActivity(intent);
    		finish();
    	} else {
    		// Error texts are looked up once and kept in the inherited fields.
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
		// Contact phone is added to the missing list before the base class runs its own checks.
		if(WebServiceClient.isNullOrBlank(contactPhoneBox.getText().toString())) {
			addMissingField(contactPhoneLabel.getText().toString());
		}
		
		super.validateFields();
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		requestImage = (ImageView) this.findViewById(R.id.requestImage);
		Bitmap bitmap = ImageCache.loadBitmap(subSection.imageUrl);
    	// Without a bitmap the layout's default image stays in place.
    	if (bitmap != null)
    		requestImage.setImageBitmap(bitmap);
    	
    	contactPhoneBox = (EditText) this.findViewById(R.id.PhoneBox);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Read before the layout is reloaded, because initViews then binds contactPhoneBox to a
		// new view.
		String phoneText = contactPhoneBox.getText().toString().trim();
		
		super.reloadContent(newConfig, R.layout.golf_request);
		
        initViews();
        
        contactPhoneBox.setText(phoneText);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        serviceUrl = getIntent().getStringExtra("URL");
        sectionId = getIntent().getStringExtra("sectionID");
        languageId = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it

        // Built by string concatenation, so a missing extra is sent as the text null.
        String payload = "{\"sectionId\":\""+sectionId+"\",\"device\":\""+ getString(R.string.deviceId) + "\",\"languageId\":\""+languageId+"\"}";
        String responseJson = WebServiceClient.postJson(getString(R.string.ICS)+serviceUrl, payload);
        subSection = null;
        if (responseJson!= null)
            subSection = GenericSubSection.parse(responseJson);
        else
            showLoadError();

        if (subSection!= null) {
            // A null or empty lead time counts as 0. Any other non-numeric value throws
            // NumberFormatException.
            int leadTime = subSection.leadTime != null && !subSection.leadTime.equals("") ? Integer.parseInt(subSection.leadTime) : 0;
            super.createContent(savedInstanceState, R.layout.personal_trainer, leadTime);
            setLabelTexts();
            setTitle(subSection.title);
            initViews();
        }
        else
            showLoadError();
    }
}
