/*
 * Collects a golf booking on the shared date-and-time request form and sends it to the server.
 * onCreate posts the section id, device id and language to the URL from the Intent and parses the
 * reply into golfInfo. Only then does it build the form, because bindViews reads the section image
 * and the course list from golfInfo. The course and golfer boxes open single-choice dialogs whose
 * checked rows come from courseIndex and golfPlayerCount, package-visible fields shared with the
 * helper listener classes. submit builds a GolfRequest from the form and posts it as XML, moving
 * to RequestSubmitted on success or showing a toast on failure.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.tornelia.GrandCasino.android.json.GenericSubSection;
import com.tornelia.GrandCasino.android.json.SectionItemBase;
import com.tornelia.GrandCasino.android.request.GolfRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class GolfRequestView extends DateTimeRequestView {
	private String url;

	private ImageView requestImage;

	private ImageView courseChevron;
	EditText courseTypeBox;
	private ImageView golfersChevron;
	EditText golfersBox;

	private EditText contactPhoneBox;

	private TextView phoneLabel;

	private TextView courseTypeLabel;

	private GenericSubSection golfInfo;

	/**
	 * Used as the checked row of the golfer dialog, so it is an index: 0 checks the option "1".
	 */
	int golfPlayerCount;

	/**
	 * Checked row of the course dialog, an index into courseNames.
	 */
	int courseIndex;

	private TextView golfersLabel;

	private String sectionId;

	String selectedGolfers;

	String selectedCourse;

	/**
	 * Filled in bindViews from golfInfo's item names in the same order, so a row index here
	 * matches an item index there.
	 */
	String[] courseNames;
	
	Runnable golfersTextTask = new GolfTextUpdateRunnable(this);
	
	Runnable courseTextTask = new GolfCourseTextRunnable(this);

	/**
	 * lets the user pick the course type from the loaded course names
	 */
	static void showCourseTypeDialog(GolfRequestView view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view);
		builder.setTitle(DescriptionLookup.lookupDescription("resquest", "EmptyCourseType", null));
		// With courseIndex left at its default of 0, the first course is shown checked. The
		// listener is built with the view itself.
		builder.setSingleChoiceItems(view.courseNames, view.courseIndex, new GolfOptionSelectListener(view));
		builder.create().show();
	}

	/**
	 * Refreshes the time fields and records the labels of empty boxes before the request is built.
	 * The hour and minute parse calls below end submit before anything is posted when either value
	 * is not numeric.
	 */
	@Override
	protected final boolean submit() {
		this.refreshTime();
		this.validateFields();

		// Each form value is copied trimmed. The guest id is read from the stored guest user for
		// the current language and context.
		GolfRequest request = new GolfRequest();

		// constructing object
		request.guestId = GuestUserStorage.fetchGuestUser(this.language, this.context).guestId;
		request.guestName = this.guestNameBox.getText().toString().trim();
		request.roomId = this.roomBox.getText().toString().trim();
		request.requestDate = this.dateText;
		request.requestDay = this.dayName;
		request.requestHour = this.hourText;
		request.requestMinute = this.minuteText;
		request.requestAmPm = this.amPm;
		// throws if the chosen time is not numeric
		Integer.parseInt(this.hourText);
		Integer.parseInt(this.minuteText);
		// The Calendar keeps its own copy of the instant, so the one-day shift below leaves
		// selectedDate unchanged.
		Calendar requestTime = Calendar.getInstance();
		requestTime.setTime(this.selectedDate);

		// dayIndex 1 adds one day, carrying into the next month and year. For example, the 31st
		// of January becomes the 1st of February.
		if (this.dayIndex == 1) {
			requestTime.add(Calendar.DAY_OF_MONTH, 1);
		}
		request.requestTimestamp = WebServiceClient.formatUtcRequestTime(requestTime);

		request.smsRequested = this.smsCheckBox.isChecked();
		request.smsPhone = this.phoneBox.getText().toString().trim();
		// The provider box shows a name, and the registry turns it into a provider id.
		request.smsProvider = SmsProviderRegistry.findProviderId(this.smsProviderBox.getText().toString().trim());

		request.phone = this.contactPhoneBox.getText().toString().trim();
		request.golfers = this.golfersBox.getText().toString().trim();
		request.course = this.courseTypeBox.getText().toString().trim();
		request.languageId = this.language;
		// The section id comes from the loaded golfInfo, not from the sectionID extra.
		request.recreationSection = this.golfInfo.sectionId;

		String url = this.getString(R.string.ICS) + "WSguestService.asmx/SaveGolfRequest";

		// postXmlAndParse may return null, which is treated the same as a false result.
		BookingResponseParser response = WebServiceClient.postXmlAndParse(url, request.toXml());
		if (response != null && response.isBooleanResult()) {
			Intent thankActivity = new Intent(this, RequestSubmitted.class);
			this.startActivity(thankActivity);
			this.finish();
		} else {
			// Both error texts are looked up on the first failure and kept in the fields, so later
			// failures reuse them. submit returns true on success and failure alike.
			if (this.errorText1 == null)
				this.errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1", null);
			if (this.errorText2 == null)
				this.errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2", null);
			Toast.makeText(this, this.errorText1 + this.errorText2, Toast.LENGTH_LONG).show();
		}
		return true;
	}

	/**
	 * Adds the visible label of each required box that isNullOrBlank judges empty, then lets the
	 * base class check its own fields. Because it reads the labels' text, bindLabels must have run
	 * first.
	 */
	@Override
	protected final void validateFields() {
		if (WebServiceClient.isNullOrBlank(guestNameBox.getText().toString()))
			addMissingField(nameLabel.getText().toString());

		if (WebServiceClient.isNullOrBlank(roomBox.getText().toString()))
			addMissingField(roomLabel.getText().toString());

		if (WebServiceClient.isNullOrBlank(contactPhoneBox.getText().toString()))
			addMissingField(phoneLabel.getText().toString());

		if (WebServiceClient.isNullOrBlank(courseTypeBox.getText().toString()))
			addMissingField(courseTypeLabel.getText().toString());

		if (WebServiceClient.isNullOrBlank(golfersBox.getText().toString()))
			addMissingField(golfersLabel.getText().toString());

		super.validateFields();
	}

	/**
	 * Rebinds every view after the base class does. It runs from onCreate and again after each
	 * configuration change.
	 */
	@Override
	protected final void bindViews() {
		super.bindViews();
		
		this.requestImage = (ImageView) this.findViewById(R.id.requestImage);
		// If no bitmap is returned, the image view keeps whatever the layout defines.
		final Bitmap bitmap = ImageCache.loadBitmap(this.golfInfo.sectionImage);
		if (bitmap != null)
		{
			this.requestImage.setImageBitmap(bitmap);
		}
		
		this.contactPhoneBox = (EditText) this.findViewById(R.id.PhoneBox);


		this.golfersChevron = (ImageView) this.findViewById(R.id.golfersChevron);
		this.golfersBox = (EditText)this.findViewById(R.id.golfersBox);
		// One listener instance serves both the chevron and the box, so taps on either reach the
		// same handler.
		View.OnClickListener listener = new GolfPlayersClickListener(this);
		this.golfersChevron.setOnClickListener(listener);
		this.golfersBox.setOnClickListener(listener);
		
		
		this.courseChevron = (ImageView) this.findViewById(R.id.courseChevron);
		this.courseTypeBox = (EditText)this.findViewById(R.id.courseType);
		listener = new GolfRequestClickListener(this);
		this.courseChevron.setOnClickListener(listener);
		this.courseTypeBox.setOnClickListener(listener);
		
		// The array is sized only once. When views are rebound after a configuration change, it is
		// refilled in place with the same item names.
		if (this.courseNames == null) {
			this.courseNames = new String[golfInfo.itemDetails.size()];
		}
		
		// Each slot takes the itemName of the item at the same index, so three items give three
		// names in that order.
		for (int i = 0; i < courseNames.length; i++) {
			String course = ((SectionItemBase) golfInfo.itemDetails.get(i)).itemName;
			System.out.println("Course " + i +course);
			courseNames[i] = course;
		}
		
		// Labels are bound last so their localized text is in place for validateFields.
		this.bindLabels();
	}

	/**
	 * Sets the three golf-specific labels to localized text after the base labels. These texts are
	 * what validateFields reports for empty boxes.
	 */
	@Override
	protected final void bindLabels() {
		super.bindLabels();
		this.phoneLabel = (TextView) this.findViewById(R.id.Phone);
		this.phoneLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));

		this.courseTypeLabel = (TextView) this.findViewById(R.id.courseTypeLabel);
		this.courseTypeLabel.setText(DescriptionLookup.lookupDescription("resquest", "course", null));

		this.golfersLabel = (TextView) this.findViewById(R.id.golfersLabel);
		this.golfersLabel.setText(DescriptionLookup.lookupDescription("resquest", "golfers", null));
	}

	protected final void showGolfPlayerDialog() {
		// Row i stands for i + 1 golfers, so a golfPlayerCount of 3 shows "4" checked. The
		// listener is built with the same array.
		final String[] options = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(DescriptionLookup.lookupDescription("resquest", "GolfPlayerDesc", null));
		builder.setSingleChoiceItems(options, this.golfPlayerCount, new GolfOptionClickListener(this, options));
		builder.create().show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The three boxes' text is read before the layout is reapplied, because bindViews looks
		// the boxes up again by id. The text is written back afterwards.
		final String phone = this.contactPhoneBox.getText().toString().trim();
		final String golfers = this.golfersBox.getText().toString().trim();
		final String courseType = this.courseTypeBox.getText().toString().trim();

		super.applyConfiguration(newConfig, R.layout.golf_request);
		this.bindViews();

		this.contactPhoneBox.setText(phone);
		this.golfersBox.setText(golfers);
		this.courseTypeBox.setText(courseType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		this.url = this.getIntent().getStringExtra("URL");		
		this.sectionId = this.getIntent().getStringExtra("sectionID");
		this.language = this.getIntent().getStringExtra("Language");
		// The request body is JSON with sectionId, device and languageId, posted to the ICS base
		// string followed by the URL from the Intent.
		String response = WebServiceClient.postJson(this.getString(R.string.ICS) + this.url + "", "{\"sectionId\":\"" + sectionId
			+ "\",\"device\":\"" + this.getString(R.string.deviceId) + "\",\"languageId\":\"" + this.language + "\"}");
		
		// When there is no reply, the load error is shown and golfInfo stays null, which selects
		// the -1 lead time below.
		if (response != null)
		{
			golfInfo = GenericSubSection.parse(response);
		}
		else
		{
			this.showLoadError();
			golfInfo = null;
		}
		
		if (this.golfInfo != null) {
			// A null or empty leadTime counts as 0. Otherwise it is parsed, so "2" gives 2 and a
			// non-numeric value throws.
			int leadTime = golfInfo.leadTime != null && !golfInfo.leadTime.equals("") ? Integer.parseInt(golfInfo.leadTime)
				: 0;
			super.startRequest(savedInstanceState, R.layout.golf_request, leadTime);
	
			// setTitle and bindViews run only after startRequest has been given the golf layout,
			// because both look views up by id.
			this.setTitle(this.golfInfo.sectionTitle);		
			this.bindViews();
		}
		else
		{
			super.startRequest(savedInstanceState, R.layout.golf_request, -1);
		}
		
	}
}
