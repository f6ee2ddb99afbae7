/*
 * Collects a cleaning request on the shared date-and-time form and posts it to the server.
 * onCreate loads the housekeeping info and takes a section from the Intent. It then searches the
 * loaded sections for the one whose system function matches the key from the Intent, and that
 * section supplies the lead time, title and image. submit copies the form into a CleaningRequest,
 * adds a UTC timestamp and posts it as XML. On success it opens RequestSubmitted; otherwise it
 * shows a toast.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Calendar;

import com.tornelia.GrandCasino.android.json.HouseKeepingInfo;
import com.tornelia.GrandCasino.android.json.HouseKeepingSectionInfo;
import com.tornelia.GrandCasino.android.request.CleaningRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class HouseKeepingRequestView extends DateTimeRequestView {
	private HouseKeepingInfo houseKeepingInfo;
	private String systemFunctionKey;
	private HouseKeepingSectionInfo section;
	private ImageView requestImage;

	/**
	 * Scans every top section and keeps the last one whose systemFunction equals
	 * systemFunctionKey, ignoring case, so "abc" matches "ABC". If nothing matches, section keeps
	 * the value taken from the Intent.
	 */
	private void findSection() {
		int count = houseKeepingInfo.topSections.size();
		for (int i = 0; i < count; i++) {
			if (((HouseKeepingSectionInfo) houseKeepingInfo.topSections.get(i)).systemFunction.equalsIgnoreCase(systemFunctionKey)) {
				section = (HouseKeepingSectionInfo) houseKeepingInfo.topSections.get(i);
			}
		}
	}

	/**
	 * The request date is the selectedDay value and the time is the trimmed guest time box text.
	 * The timestamp is built separately from selectedDate.
	 */
	@Override
	protected final boolean submit() {
		this.refreshTime();
		
		CleaningRequest request = new CleaningRequest();

		// constructing object
		request.guestId = GuestUserStorage.fetchGuestUser(this.language, this.context).guestId;
		request.guestName = this.guestNameBox.getText().toString().trim();
		request.roomId = this.roomBox.getText().toString().trim();
		request.requestDate = selectedDay;
		request.requestTime = this.guestTimeBox.getText().toString().trim();
		request.smsRequested = this.smsCheckBox.isChecked();
		request.smsPhone = this.phoneBox.getText().toString().trim();
		request.smsProvider = SmsProviderRegistry.findProviderId(this.smsProviderBox.getText().toString().trim());

		// throws if the chosen time is not numeric
		Integer.parseInt(this.hourText);
		Integer.parseInt(this.minuteText);
		// The Calendar holds its own copy of the instant, so adding a day does not change
		// selectedDate.
		Calendar requestTime = Calendar.getInstance();
		requestTime.setTime(this.selectedDate);

		// dayIndex 1 moves to the next day; add carries into the next month and year.
		if (this.dayIndex == 1) {
			requestTime.add(Calendar.DAY_OF_MONTH, 1);
		}
		request.requestTimestamp = WebServiceClient.formatUtcRequestTime(requestTime);

		request.languageId = this.language;
		request.systemFunction = systemFunctionKey;
		
		String url = this.getString(R.string.ICS) + "WSHouseKeeping.asmx/SaveCleaningRequest";

		// A null response and a false result both fall through to the error toast.
		BookingResponseParser response = WebServiceClient.postXmlAndParse(url, request.toXml());
		if (response != null && response.isBooleanResult()) {
			Intent thankActivity = new Intent(this, RequestSubmitted.class);
			this.startActivity(thankActivity);
			this.finish();
		} else {
			// Error texts are fetched on the first failure and cached in the fields. submit
			// returns true either way.
			if (this.errorText1 == null)
				this.errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1", null);
			if (this.errorText2 == null)
				this.errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2", null);
			Toast.makeText(this, this.errorText1 + this.errorText2, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	/**
	 * Only name and room are checked here, before the base class's own checks.
	 */
	@Override
	protected final void validateFields() {
		if (WebServiceClient.isNullOrBlank(guestNameBox.getText().toString()))
			addMissingField(nameLabel.getText().toString());

		if (WebServiceClient.isNullOrBlank(roomBox.getText().toString()))
			addMissingField(roomLabel.getText().toString());

		super.validateFields();
	}

	/**
	 * The image comes from section.backgroundImage, so onCreate sets section before calling this.
	 */
	@Override
	protected final void bindViews() {
		super.bindViews();
		this.requestImage = (ImageView) this.findViewById(R.id.requestImage);
		final Bitmap bitmap = ImageCache.loadBitmap(this.section.backgroundImage);
		
		if (bitmap != null)
			this.requestImage.setImageBitmap(bitmap);
		
		this.bindLabels();
	}

	/**
	 * Reapplies the date-time layout, then rebinds the image and labels by id.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.applyConfiguration(newConfig, R.layout.datetime_request);
		this.bindViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.language = this.getIntent().getStringExtra("Language");

		String url = this.getString(R.string.ICS) + "WSHouseKeeping.asmx/getHouseKeepingInfo";
		String json = "{\"languageId\":\"" + this.language + "\",\"device\":\"" + this.getString(R.string.deviceId) + "\"}";
		String response = WebServiceClient.postJson(url, json);
		houseKeepingInfo = null;
		
		if (response != null)
		{
			houseKeepingInfo = HouseKeepingInfo.parse(response);
		}
		else
		{
			this.showLoadError();
		}
		
		// Without info the form still opens, with a lead time of -1.
		if (houseKeepingInfo == null) {
			super.startRequest(savedInstanceState, R.layout.datetime_request, -1);
		} else {
			// The section from the Intent is a fallback that findSection replaces when a loaded
			// section matches the key.
			section = (HouseKeepingSectionInfo) this.getIntent().getSerializableExtra("section");
			systemFunctionKey = this.getIntent().getStringExtra("SystemFunctionKey");
			findSection();
			super.startRequest(savedInstanceState, R.layout.datetime_request, section.leadTime);
			this.setTitle(section.sectionTitle);
			this.bindViews();
			// submit uses context to fetch the stored guest user. It is set here, after the views
			// are bound.
			context = this.getApplicationContext();
		}
	}
}
