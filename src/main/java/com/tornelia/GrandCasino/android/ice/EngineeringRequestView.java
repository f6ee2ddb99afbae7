package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.EngineeringInfo;
import com.tornelia.GrandCasino.android.json.EngineeringItem;
import com.tornelia.GrandCasino.android.request.ServiceItemRequest;
import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.Calendar;

/**
 *         This activity collects an engineering request and sends it to the server.
 */
public class EngineeringRequestView extends DateTimeRequestView {	
	/**
	 * Parsed from getEngineeringInfo in onCreate. It stays null when the call or the parse fails,
	 * yet bindViews and the type dialog both read from it.
	 */
	protected EngineeringInfo engineeringInfo;
	protected EditText requestTypeBox;
	private TextView requestTypeLabel;
	protected EditText notesBox;
	private TextView notesLabel;
	/**
	 * Index into engineeringInfo.items of the chosen type, with -1 meaning none. submit() indexes the
	 * list with it directly, so it relies on validateFields having rejected an empty
	 * requestTypeBox first.
	 */
	protected int selectedType = -1;
	
	private ImageView requestImage;
	private ImageView notesChevron;
	private ImageView requestTypeChevron;
	private View.OnClickListener notesClickHandler;
	private View.OnClickListener requestTypeClickHandler;
	
	private String itemTitle;
	
	Handler updateHandler;
	Runnable updateTask = new EngineeringRequestUpdater(this);
	protected String cachedText;
	
	/**
	 * Builds the request from the form and posts it as XML. On success it opens the confirmation
	 * screen and closes this one. On failure it shows a toast and the form stays open. It always
	 * returns true.
	 */
	@Override
	protected final boolean submit() {
		refreshTime();
		
		ServiceItemRequest request = new ServiceItemRequest();
		request.guestId = GuestUserStorage.fetchGuestUser(language, context).guestId;
		request.guestName = guestNameBox.getText().toString().trim();
		request.roomId = roomBox.getText().toString().trim();
		request.requestDate = selectedDay;
		request.requestTime = guestTimeBox.getText().toString().trim();
		request.smsRequested = smsCheckBox.isChecked();
		request.smsPhone = phoneBox.getText().toString().trim();
		request.smsProvider = SmsProviderRegistry.findProviderId(smsProviderBox.getText().toString().trim());
		request.languageId = language;
		request.item = ((EngineeringItem) engineeringInfo.items.get(selectedType)).itemName;
		request.description = notesBox.getText().toString().trim();
		
		int hour = Integer.parseInt(hourText);
		int minute = Integer.parseInt(minuteText);
		Calendar requestTime = Calendar.getInstance();
		requestTime.setTime(selectedDate);
		// A dayIndex of 1 shifts the selected date by one day before it is formatted as the UTC
		// request timestamp; add carries into the next month and year.
		if (dayIndex == 1) {
			requestTime.add(Calendar.DATE, 1);
		}
		request.requestTimestamp = WebServiceClient.formatUtcRequestTime(requestTime);
		
		String rTime = "Request time: " + request.requestTimestamp;
		request.toXml();

		String url = getString(R.string.ICS) + "WSHouseKeeping.asmx/SaveEngineeringRequest";

		// Send request to server
		BookingResponseParser response = WebServiceClient.postXmlAndParse(url, request.toXml());
		if (response != null && response.isBooleanResult()) {
			Intent submitIntent = new Intent(this, RequestSubmitted.class);
			startActivity(submitIntent);
			finish();
		} else {
			// The error strings are looked up once and cached in the inherited fields. The toast
			// joins them with no separator.
			if (errorText1 == null) {
				errorText1 = DescriptionLookup.lookupDescription("resquest", "textError1",
						null);
			}
			if (errorText2 == null) {
				errorText2 = DescriptionLookup.lookupDescription("resquest", "textError2",
						null);
			}
			Toast.makeText(this, errorText1 + errorText2, Toast.LENGTH_LONG)
					.show();
		}
		
		return true;
	}
	
	/**
	 * Adds name, room and request type checks to the inherited SMS checks. The label text of each
	 * empty field is appended to missingFields.
	 */
	@Override
	protected final void validateFields() {
		super.validateFields();
		if (WebServiceClient.isNullOrBlank(guestNameBox.getText().toString())) {
			addMissingField(nameLabel.getText().toString());
		}
		if (WebServiceClient.isNullOrBlank(roomBox.getText().toString())) {
			addMissingField(roomLabel.getText().toString());
		}
		if (WebServiceClient.isNullOrBlank(requestTypeBox.getText().toString())) {
			addMissingField(requestTypeLabel.getText().toString());
		}
	}
	
	/**
	 * Needs engineeringInfo already parsed, because the header image comes from its imageUrl. The
	 * notes and type pickers open their dialogs from both the box and its chevron. It ends by
	 * binding the labels, which validateFields reads.
	 */
	@Override
	protected final void bindViews() {
		super.bindViews();
		
		requestImage = (ImageView)findViewById(R.id.requestImage);
		// Only a cached bitmap is shown; on a cache miss the layout's default image stays.
		Bitmap cachedImage = ImageCache.loadBitmap(engineeringInfo.imageUrl);
    	if (cachedImage != null) {
    		requestImage.setImageBitmap(cachedImage);
    	}
		
		notesChevron = (ImageView)findViewById(R.id.engineeringNoteChevron);
		notesBox = (EditText) findViewById(R.id.engineering_notes);
		notesClickHandler = new EngineeringNotesClickListener(this);
		notesChevron.setOnClickListener(notesClickHandler);
		notesBox.setOnClickListener(notesClickHandler);
		
		requestTypeChevron = (ImageView)findViewById(R.id.engineeringRequestChevron);
		requestTypeBox = (EditText) findViewById(R.id.engineeringRequestType);
		requestTypeClickHandler = new EngineeringRequestTypeClickListener(this);
		requestTypeChevron.setOnClickListener(requestTypeClickHandler);
		requestTypeBox.setOnClickListener(requestTypeClickHandler);
	    bindLabels();
	}
	
	@Override
	protected final void bindLabels() {	
		super.bindLabels();
    	requestTypeLabel = (TextView)findViewById(R.id.engineeringRequestTypeLabel);
		requestTypeLabel.setText(DescriptionLookup.lookupDescription("resquest", "engineeringItem", null));
		notesLabel = (TextView)findViewById(R.id.engineeringNotesLabel);
		notesLabel.setText(DescriptionLookup.lookupDescription("resquest", "comments", null));
	}
	
	/**
	 * Lists item names in the same order as engineeringInfo.items, so the clicked position can serve
	 * as selectedType. The current selection is pre-checked, and -1 checks nothing.
	 */
	protected final void showRequestTypeDialog() {
		String logText = "LaunchTypeDialog called, request type count: " 
				+ engineeringInfo.items.size();

		String[] items = new String[engineeringInfo.items.size()];
		for (int i = 0, l = items.length; i < l; i++) {
			logText = i + ": " + engineeringInfo.items.get(i);
			items[i] = ((EngineeringItem) engineeringInfo.items.get(i)).itemName;
		}
	
		AlertDialog.Builder typeBuilder = new AlertDialog.Builder(this);
		// The title is looked up on first use and then reused.
		if (itemTitle == null) {
			itemTitle = DescriptionLookup.lookupDescription("resquest", "engineeringItem",
					null);
		}
		typeBuilder.setTitle(itemTitle);
		typeBuilder.setSingleChoiceItems(items, selectedType,
				new EngineeringDialogClickListener(this));
		AlertDialog typeDialog = typeBuilder.create();
		typeDialog.show();
	}
	
	/**
	 * Edits the notes in a three-line dialog seeded with the current text. OK and Cancel go to
	 * separate listeners, and their titles are looked up once and cached.
	 */
	protected final void showNotesDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

	    // Make an 'input' EditText object so we can get data input
	    final EditText input = new EditText(this);
	    input.setLines(3);
	    input.setGravity(Gravity.TOP | Gravity.LEFT);
	    input.setText(notesBox.getText().toString());
	    if (commentsTitle == null) {
	    	commentsTitle = DescriptionLookup.lookupDescription("resquest", "comments", null);
	    }
	    alert.setTitle(commentsTitle);
	    alert.setView(input);

	    if (okTitle == null) {
	    	okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle", null);
	    }
	    if (cancelTitle == null) {
	    	cancelTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertCanceltitle", null);
	    }
	    alert.setPositiveButton(okTitle, new EngineeringTextInputListener(
	    		this, input));
	    alert.setNegativeButton(cancelTitle, new EngineeringCancelListener(this));

	    alert.show(); 
	}
	
	/**
	 * applyConfiguration reloads the layout, which replaces notesBox, so the notes are read first
	 * and written back afterwards. The type box is refilled from selectedType because the new view
	 * starts empty.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		String description = notesBox.getText().toString().trim();
		
		super.applyConfiguration(newConfig, R.layout.engineering_request);
		
		bindViews();
		notesBox.setText(description);
		if (selectedType >= 0) {
			requestTypeBox.setText(((EngineeringItem) engineeringInfo.items.get(selectedType)).itemName);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Intent intent = getIntent();
		language = intent.getStringExtra("Language");
		
		String jsonResponse = WebServiceClient.postJson(getString(R.string.ICS)
				+ "WSHouseKeeping.asmx/getEngineeringInfo",
				"{\"languageId\":\"" + language
						+ "\",\"device\":\"" + getString(R.string.deviceId)
						+ "\"}");
		EngineeringInfo info = null;
		// On a failed call showLoadError finishes the activity and engineeringInfo is left null.
		if (jsonResponse != null) {
			info = EngineeringInfo.parse(jsonResponse);
		} else {
			showLoadError();
		}
		
		this.engineeringInfo = info;
		
		// Without parsed info the form starts with default index -1 and gets no title or
		// engineering views, since both need engineeringInfo.
		if (this.engineeringInfo == null) {
			super.startRequest(savedInstanceState, R.layout.engineering_request, -1);
		} else {
			super.startRequest(savedInstanceState, R.layout.engineering_request, this.engineeringInfo.leadTime);
			setTitle(this.engineeringInfo.title);
			bindViews();
		}
	}
}
