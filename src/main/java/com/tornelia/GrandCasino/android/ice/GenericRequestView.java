/*
 * Base activity for guest request forms: it binds the shared fields (name, room, SMS checkbox,
 * provider, phone) and their labels, checks them and controls submission, while subclasses supply
 * submit() and extend validateFields, bindViews and bindLabels. A submit click runs
 * validateFields, shows the missing-fields dialog if anything was recorded, and otherwise gates
 * submit() on the AccessType resource: an access-code screen, a last-name and room check, or no
 * check. After each submission saveFormState copies the entered values into static fields, and
 * bindViews later uses them to prefill any request form in the same process.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.json.SmsContact;
import com.tornelia.GrandCasino.android.network.AccessCodeStorage;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.SmsProviderRegistry;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.List;

public abstract class GenericRequestView extends Activity {
	/**
	 * These static fields are shared by every subclass; saveFormState writes them and bindViews
	 * prefills from any that are not empty.
	 */
	protected static String guestName = "";
	protected static String roomName = "";
	private static boolean smsChecked = false; 
	protected static String phone = "";
	protected static String smsProvider = "";
	/**
	 * Raw list of SmsContact that showProviderDialog fills; selectedProvider is an index into it.
	 */
	protected List providers;
	protected String language;
	protected String accessType;
	
	protected Context context;
	protected Handler handler;
	
	protected EditText guestNameBox;
	protected EditText roomBox;
	protected CheckBox smsCheckBox;
	protected ImageView smsProviderChevron;
	protected EditText smsProviderBox;
	protected EditText phoneBox;
	
	protected View.OnClickListener smsProviderClickHandler;
	
	private Button submitButton;
	
	/**
	 * -1 means no provider chosen; applyConfiguration restores the provider text only when this is
	 * 0 or more.
	 */
	protected int selectedProvider = -1;
	private boolean accessGranted = false;
	private int accessRequestCode;
	
	protected TextView nameLabel;
	protected TextView roomLabel;
	private TextView smsInfoLabel;
	private TextView smsConfirmLabel;
	protected TextView smsNumberLabel;
	protected TextView smsProviderLabel;
	private Button submitButtonLabel;
	private TextView genInfoLabel;
	
	protected String phoneTitle;
	private String providerTitle;
	protected String nameTitle;
	protected String commentsTitle;
	protected String okTitle;
	protected String cancelTitle;
	protected String errorText1;
	protected String errorText2;
	protected String errorMessage;
	
	private String missingTitle;
	private String missingError;
	/**
	 * Stays null until addMissingField first runs; onSubmitClicked treats any non-null buffer as
	 * fields still missing.
	 */
	protected StringBuffer missingFields;
	
	protected String invalidAccessError;
	
	protected Runnable refreshTask = new GenericRequestTextUpdater(this);
	
	/**
	 * Reads the current inputs before setContentView replaces the views, then rebinds and writes
	 * them back. bindViews first prefills from the static fields, and the values read here then
	 * overwrite them: if the static room is "301" and the user has typed "512" without submitting,
	 * the box shows "512".
	 */
	public void applyConfiguration(Configuration newConfig, int layoutId) {		
		String name = guestNameBox.getText().toString().trim();
		String room = roomBox.getText().toString().trim();
		String phone = phoneBox.getText().toString().trim();
		boolean smsChecked = smsCheckBox.isChecked();
		
		String logText = "before smsCheck is: " + smsCheckBox.isChecked();

		// Activity requires the super call during a configuration change.
		super.onConfigurationChanged(newConfig);
		setContentView(layoutId);
		
		bindViews();
		guestNameBox.setText(name);
		roomBox.setText(room);
		phoneBox.setText(phone);
		
		logText = "SMSCheckedStorage is:" + GenericRequestView.smsChecked;
		
		smsCheckBox.setChecked(smsChecked);
		smsCheckBox.postInvalidate();
		logText = "after smsCheck is: " + smsCheckBox.isChecked();
		// With SMS off, the phone and provider labels turn gray and the phone box can't be focused
		// or clicked; with SMS on, all of that is turned back on.
		if (smsCheckBox.isChecked() == false) {
			smsNumberLabel.setTextColor(Color.GRAY);
			smsProviderLabel.setTextColor(Color.GRAY);
			phoneBox.setFocusable(false);
			phoneBox.setClickable(false);
			phoneBox.setFocusableInTouchMode(false);	   
		} else {
			smsNumberLabel.setTextColor(Color.BLACK);
			smsProviderLabel.setTextColor(Color.BLACK);
			phoneBox.setFocusable(true);
			phoneBox.setClickable(true);
			phoneBox.setFocusableInTouchMode(true);			
		}
		if (selectedProvider >= 0) {
			// The provider name is read again from providers at the saved index, because the new
			// layout starts without it.
			smsProviderBox.setText(((SmsContact)providers.get(selectedProvider)).name);
		}
	}

	/**
	 * With finish true, super.onCreate still runs, since Activity requires it, and then the
	 * activity closes without content. Otherwise the custom title is requested before the layout
	 * is set, and bindViews runs on the new views.
	 */
	protected final void initialize(Bundle savedInstanceState, int resourceId, boolean finish) {
		if (finish) {
			super.onCreate(savedInstanceState);
			finish();
		} else {
			super.onCreate(savedInstanceState);
			context = getApplicationContext();
			language = LanguageInfo.getCurrentLanguage(context);
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(resourceId);
			bindViews();
		}
	}
		
	/**
	 * Builds a comma-separated list of labels: adding "Name" and then "Room" gives "Name,Room".
	 */
	protected final void addMissingField(String value) {
		if (missingFields == null) {
			missingFields = new StringBuffer();
		}
		if (missingFields.length() == 0) {
			missingFields.append(value);
		} else {
			missingFields.append("," + value);
		}
	}
	
	protected abstract boolean submit();
	
	protected void validateFields() {
		// The phone number and provider are only required when SMS confirmation is checked.
		if (smsCheckBox.isChecked() == true) {
			if (WebServiceClient.isNullOrBlank(phoneBox.getText().toString())) {
				addMissingField(smsNumberLabel.getText().toString());
			}
			if (WebServiceClient.isNullOrBlank(smsProviderBox.getText().toString())) {
				addMissingField(smsProviderLabel.getText().toString());
			}
		}
	}
	
	/**
	 * Finds the shared inputs, prefills them from non-empty static values and attaches listeners.
	 * The provider box and its chevron share one listener. Labels are bound separately in
	 * bindLabels, which must run before validateFields reads them.
	 */
	protected void bindViews() {		
		guestNameBox = (EditText) findViewById(R.id.requestGuestNameBox);
		if (!guestName.equalsIgnoreCase("")) {
			guestNameBox.setText(guestName);
		}
		
		roomBox = (EditText) findViewById(R.id.requestGuestRoomBox);
		if (!roomName.equalsIgnoreCase("")) {
			roomBox.setText(roomName);
		}		
		smsCheckBox = (CheckBox) findViewById(R.id.requestSmsCheck);
		smsProviderBox = (EditText) findViewById(R.id.requestSmsProvider);
		if (!smsProvider.equalsIgnoreCase("")) {
			smsProviderBox.setText(smsProvider);
		}
		
		smsProviderChevron = (ImageView) findViewById(R.id.requestSmsChevron);
		smsProviderClickHandler = new GenericRequestProviderClickListener(this);
		smsProviderChevron.setOnClickListener(smsProviderClickHandler);
		smsProviderBox.setOnClickListener(smsProviderClickHandler);

		phoneBox = (EditText) findViewById(R.id.requestSmsPhoneBox);
		
		if (!phone.equalsIgnoreCase("")) {
			phoneBox.setText(phone);
		}

		submitButton = (Button) findViewById(R.id.requestSubmit);
		submitButton.setOnClickListener(new GenericRequestActionListener(this));			
			
		smsCheckBox.setOnClickListener(new GenericRequestToggleListener(this));
	}
	
	protected void bindLabels() {
		genInfoLabel = (TextView)findViewById(R.id.requestGenInfo);
		// DescriptionLookup returns the localized text for each label.
		genInfoLabel.setText(DescriptionLookup.lookupDescription("dining", "fillCheckoutInfo", "GeneralInfotext"));
		nameLabel = (TextView)findViewById(R.id.requestName);
		nameLabel.setText(DescriptionLookup.lookupDescription("resquest", "name",
				null));
		roomLabel = (TextView)findViewById(R.id.requestRoom);
		roomLabel.setText(DescriptionLookup.lookupDescription("resquest", "roomId",
				null));
		smsInfoLabel = (TextView)findViewById(R.id.requestSmsInfo);
		smsInfoLabel.setText(DescriptionLookup.lookupDescription("dining", "fillCheckoutInfo", "SmsConfirmationText"));
		smsConfirmLabel = (TextView)findViewById(R.id.requestSmsConfirm);
		smsConfirmLabel.setText(DescriptionLookup.lookupDescription("resquest", "sms",
				null));
		smsNumberLabel = (TextView)findViewById(R.id.requestSmsNumber);
		smsNumberLabel.setText(DescriptionLookup.lookupDescription("resquest", "phone", null));
		smsProviderLabel = (TextView)findViewById(R.id.requestSmsLabel);
		smsProviderLabel.setText(DescriptionLookup.lookupDescription("resquest",
				"selectProvider", null));
		// This is the same view as submitButton, because both use the requestSubmit id.
		submitButtonLabel = (Button)findViewById(R.id.requestSubmit);
		submitButtonLabel.setText(DescriptionLookup.lookupDescription("resquest",
				"SubmitLabel", null));
		// Cached here for the toast that onSubmitClicked shows when the name check fails.
		invalidAccessError = DescriptionLookup.lookupDescription("accessCodeScreen",
				"invalidUserOrRoomError", null);
	}
	
	protected void onSubmitClicked() {
		validateFields();
		
		// Missing fields stop submission before any access check.
		if (missingFields != null) { 
			showMissingDialog();
			return;
		}
		// Check for access code
		String access = context.getString(R.string.AccessType);
		if (access == null) {
			access = "code";
		}
		
		// If none, go right to submit.  If code or name, check access first.
		if (access.equalsIgnoreCase("code")) {
			if (!AccessCodeStorage.isAccessGranted()) {
				// Submission waits for the access screen, and onActivityResult handles its answer.
				launchAccessCode();
			} else {
				submit();
				saveFormState();
				// Each submission made with granted access is followed by resetAccessGranted.
				AccessCodeStorage.resetAccessGranted();
			}
		} else if (access.equalsIgnoreCase("name")) {
			if (!AccessCodeStorage.isAccessGranted()) {
				// The trimmed name and room from the form are the credentials passed to the check.
				boolean result = AccessCodeStorage.checkAccessByLastName(guestNameBox.getText().toString().trim(),
						roomBox.getText().toString().trim(), context);
				if (!result) {
					Toast.makeText(context, invalidAccessError, Toast.LENGTH_LONG).show();
				} else {
					submit();
					saveFormState();
					AccessCodeStorage.resetAccessGranted();
				}
			} else {
				submit();
				saveFormState();
				AccessCodeStorage.resetAccessGranted();
			}
			
		} else if (access.equalsIgnoreCase("none")) {
			// No access check at all, so AccessCodeStorage is not touched in this mode.
			submit();
			saveFormState();
		} else {
			// defaults to checking the access code
			if (!AccessCodeStorage.isAccessGranted()) {
				launchAccessCode();
			} else {
				submit();
				saveFormState();
				AccessCodeStorage.resetAccessGranted();
			}
		}
	}

	protected final void showProviderDialog() {
		// Providers are loaded again each time, so dialog positions match the indexes in
		// providers.
		providers = SmsProviderRegistry.loadSmsProviders(context);
		
		String[] items = new String[providers.size()];			
		
		String logText = "Num providers: " + items.length;
		for (int i = 0, l = items.length; i < l; i++) {
			items[i] = ((SmsContact)providers.get(i)).name;
			logText = "provider(" + i + "): " + items[i];
		}
		if (providerTitle == null) {
			providerTitle = DescriptionLookup.lookupDescription("resquest", "SmsPhoneDescText",
					null);
		}
		AlertDialog.Builder providerBuilder = new AlertDialog.Builder(this);
		providerBuilder.setTitle(providerTitle);
		// setItems shows a plain list, and GenericRequestDialogListener gets the position that was
		// clicked.
		providerBuilder.setItems(items, new GenericRequestDialogListener(this));
		AlertDialog providerDialog = providerBuilder.create();
		providerDialog.show();
	}
	
	protected final void launchAccessCode() {
		Intent accessIntent = new Intent(this, AccessCodeView.class);
		// The result comes back through onActivityResult with this same request code.
		startActivityForResult(accessIntent, accessRequestCode);
	}

	protected final void showErrorToast() {
		Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_LONG);
		toast.show();
	}
	
	protected final void showMissingDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		if (okTitle == null) {
			okTitle = DescriptionLookup.lookupDescription("errorInfo", "AlertOktitle",
					null);
		}
		if (missingTitle == null) {
			missingTitle = DescriptionLookup.lookupDescription("resquest",
					"MissingInformationTitle", null);
		}
		if (missingError == null) {
			missingError = DescriptionLookup.lookupDescription("resquest",
					"MissingInformationError", null);
		}
		// The message is missingError followed by the comma list, for example missingError +
		// "Name,Room". The dialog can't be cancelled, so only the OK button closes it.
		alert.setMessage(missingError + missingFields.toString())
			.setCancelable(false)
			.setTitle(missingTitle)
			.setPositiveButton(okTitle,
					new GenericRequestDismissListener(this));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * Stores the trimmed inputs in the static fields so that the next request form of any kind is
	 * prefilled.
	 */
	protected final void saveFormState() {
		guestName = guestNameBox.getText().toString().trim();
		roomName = roomBox.getText().toString().trim();
		smsChecked = smsCheckBox.isChecked();
		smsProvider = smsProviderBox.getText().toString().trim();
		phone = phoneBox.getText().toString().trim();
	}
	
	protected final void showLoadError() {
		String errorMessage = WebServiceClient.getErrorMessage();
		Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		// finish() does not stop the calling method, so callers go on running and must handle the
		// data that was not loaded.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		if (requestCode == accessRequestCode) {
			if (resultCode == RESULT_OK) {
				// Keep the user's input before submitting.
				saveFormState();
				
				// A missing AccessValue extra counts as denied, and then nothing is submitted.
				boolean result = data.getBooleanExtra("AccessValue", false);
				if (result) {
					submit();
				}
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		
		MenuItem messageItem = menu.findItem(R.id.message);
		messageItem.setTitle(DescriptionLookup.lookupDescription("messageSection",
				"mailbox", null));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.home: {
				Intent homeIntent = new Intent(this, ICEMain.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
				return true;
			}
			case R.id.feedback: {
				// Unlike home, this keeps the request form on the back stack under Feedback.
				Intent feedbackIntent = new Intent(this, Feedback.class);
				startActivity(feedbackIntent);
				return true;
			}
			case R.id.message: {
				Intent messageListIntent = new Intent(this,
					MessagesListActivity.class);
				messageListIntent.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext()));
				// Passes this form's current language, not the app default that Feedback uses.
				messageListIntent.putExtra("Language", language);
				startActivity(messageListIntent);
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Installs title_bar as the custom title and writes the text into it; the custom title
		// feature must have been requested before the layout was set.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
		R.layout.title_bar);
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		titleText.setText(title);
	}
}
