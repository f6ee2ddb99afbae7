/*
 * Shows a feedback screen with a custom title bar and an email icon that hands clicks to
 * FeedbackEmailClickListener. Its options menu offers home, feedback and messages, and the
 * feedback entry does nothing because this screen is already open.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

public class Feedback extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws, so this line
		// has to stay above the next one.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.feedback);

		// This goes to the setTitle override below, which needs the custom title feature and the
		// content view to be in place already.
		setTitle("Feedback");

	ImageView feedbackEmailButton = (ImageView)findViewById(R.id.feedback_email_icon);		
		feedbackEmailButton.setOnClickListener(new FeedbackEmailClickListener(this));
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
				// CLEAR_TOP brings back an ICEMain already on the back stack and removes the
				// activities above it; finish() also drops this screen.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				finish();
				return true;
			}
			case R.id.feedback: {
				return true;
			}
			case R.id.message: {
				Intent messageListIntent = new Intent(this,
					MessagesListActivity.class);
				messageListIntent.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext()));
				// This uses the app's default language, since this screen gets no "Language"
				// extra.
				messageListIntent.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
				startActivity(messageListIntent);
				return true;
			}
		}
		
		// Returning false leaves unhandled menu items to other handlers.
		return false;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// This puts the title_bar layout into the custom title area, so title_bar_text can only be
		// found after this call.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
		R.layout.title_bar);
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		titleText.setText(title);
	}
}
