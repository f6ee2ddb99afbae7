/*
 * Lets a guest book a personal trainer session. onCreate posts the section id, device id and
 * language to the web service and parses the reply into a GenericSubSection, which supplies the
 * form's lead time, title and image. submit gathers the inherited date, time, name, room and SMS
 * fields plus a contact phone into a FitnessRequest and sends it as XML; on a true result the
 * guest moves to RequestSubmitted. After a configuration change the fields bound by bindViews are
 * bound again, and the phone entry is carried across.
 */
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
 * image, title and lead time, so subSection must be set before bindViews or submit run.
 */
public class PersonalTrainerRequest extends DateTimeRequestView {

	/**
	 * Label beside the contact phone box; its text also serves as the field name reported when the
	 * box is empty.
	 */
	private TextView contactPhoneLabel;
	private ImageView requestImage;
	private EditText contactPhoneBox;
	private String serviceUrl;

    private String sectionId;
    private GenericSubSection subSection;

	/**
	 * Every path that does not throw returns true, whether or not the server accepted the booking;
	 * a refusal or no reply only shows a toast and leaves the form open for another try.
	 */
	@Override
	protected final boolean submit(){
		
		refreshTime();
        validateFields();
		
		FitnessRequest request = new FitnessRequest();
		request.guestId = GuestUserStorage.fetchGuestUser(language, context).guestId;
		request.guestName = guestNameBox.getText().toString().trim();  //the name text box.
		request.roomId = roomBox.getText().toString().trim();  //the room text box.
		request.requestDate = dateText;
		request.requestDay = dayName;
		request.requestHour = hourText;
		request.requestMinute = minuteText;
		request.requestAmPm = amPm;
		
		// parsed only to reject a non-numeric time before sending
		Integer.parseInt(hourText);
		Integer.parseInt(minuteText);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(selectedDate);

        // Day index 1 sends the request for the day after selectedDate, carrying into the next month.
        if (dayIndex == 1) {
			cal.add(Calendar.DATE, 1);
		}    
		request.requestTimestamp = WebServiceClient.formatUtcRequestTime(cal);  //Passing the data as UTC.
    	request.smsRequested = smsCheckBox.isChecked();   //SMS checkbox status.
    	request.smsPhone = phoneBox.getText().toString().trim();  //SMS phone number.
    	request.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
    	request.phone = contactPhoneBox.getText().toString().trim();
    	request.languageId = language;
    	// The section fetched in onCreate identifies which fitness service is booked.
    	request.fitnessId = subSection.sectionId;
    	BookingResponseParser response = WebServiceClient
    			.postXmlAndParse(getString(R.string.ICS) + "WSGuestService.asmx/SavePersonalTrainerRequest", request.toXml());
    	
    	// RequestSubmitted is started with no extras, so it shows its generic thank-you text;
    	// finish removes this form from the back stack.
    	if(response != null && response.isBooleanResult()) {
    		Intent intent = new Intent(this, RequestSubmitted.class);
    		startActivity(intent);
    		finish();
    	} else {
    		// Both error texts are looked up once and kept in the inherited fields, so later
    		// failures reuse them.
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
		// The contact phone is checked before the base fields, whereas the railway and restaurant
		// forms add their own checks after calling the base check.
		if(WebServiceClient.isNullOrBlank(contactPhoneBox.getText().toString())) {
			addMissingField(contactPhoneLabel.getText().toString());
		}
		
		super.validateFields();
	}
	
	@Override
	protected final void bindViews() {
		super.bindViews();
		requestImage = (ImageView) this.findViewById(R.id.requestImage);
		// A null bitmap leaves whatever image the layout supplies.
		Bitmap bitmap = ImageCache.loadBitmap(subSection.sectionImage);
    	if (bitmap != null)
    		requestImage.setImageBitmap(bitmap);
    	
    	contactPhoneBox = (EditText) this.findViewById(R.id.PhoneBox);
	}
	
	@Override
	protected final void bindLabels() {
		super.bindLabels();
		contactPhoneLabel = (TextView) this.findViewById(R.id.Phone);
		contactPhoneLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Read before the layout is reloaded, because bindViews then binds contactPhoneBox to a
		// new view.
		String phoneText = contactPhoneBox.getText().toString().trim();
		
		super.applyConfiguration(newConfig, R.layout.personal_trainer);
		
        bindViews();
        
        contactPhoneBox.setText(phoneText);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        serviceUrl = getIntent().getStringExtra("URL");
        sectionId = getIntent().getStringExtra("sectionID");
        language = getIntent().getStringExtra("Language");//Getting Language ID from Intent and store it

        String payload = "{\"sectionId\":\""+sectionId+"\",\"device\":\""+ getString(R.string.deviceId) + "\",\"languageId\":\""+language+"\"}";
        String responseJson = WebServiceClient.postJson(getString(R.string.ICS)+serviceUrl, payload);
        subSection = null;
        if (responseJson!= null)
            subSection = GenericSubSection.parse(responseJson);
        else
            showLoadError();

        // Without a section the form still opens through startRequest with -1 as lead time, but no
        // labels, title or views are bound. With a section, the layout set by startRequest must
        // exist before bindLabels and bindViews look up their views.
        if (subSection!= null) {
            // An absent or empty lead time counts as 0; a value such as "30" becomes 30, and a
            // non-numeric one throws NumberFormatException.
            int leadTime = subSection.leadTime != null && !subSection.leadTime.equals("") ? Integer.parseInt(subSection.leadTime) : 0;
            super.startRequest(savedInstanceState, R.layout.personal_trainer, leadTime);
            bindLabels();
            setTitle(subSection.sectionTitle);
            bindViews();
        }
        else
            super.startRequest(savedInstanceState, R.layout.personal_trainer, -1);
    }
}
