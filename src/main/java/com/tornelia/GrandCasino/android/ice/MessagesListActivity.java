/*
 * Lists the guest's messages from getUserMessageBank, using the guest id and language passed in
 * the intent. A non-empty list gets a MessageListAdapter and a click listener, and the placeholder
 * is hidden. Otherwise the placeholder shows the localized no-message text in white.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.Message;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class MessagesListActivity extends ICEListViewActivity {

	private TextView noMessageText;

	ArrayList messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.messageslist);

		guestId = getIntent().getStringExtra("guestID");
		language = getIntent().getStringExtra("Language");
		// Both ids are logged at error level each time the screen opens.
		Log.e("Messages Module", "guestID " + guestId);
		Log.e("Messages Module", "LanguageID " + language);
		String param = "{\"guestId\":\"" + guestId + "\",\"languageId\":\"" + language + "\"}";
		String response = WebServiceClient.postJson(getString(R.string.ICS)	+ "WSGuestUser.asmx/getUserMessageBank", param);
		if (response != null) {
			messages = Message.parseList(response);
		} else {
			showErrorAndFinish();
		}

		String title = getIntent().getStringExtra("title");
		// With no title extra, the localized mailbox label is used.
		if (title == null) {
			title = DescriptionLookup.lookupDescription("messageSection", "mailbox", null);
		}
		setTitle(title);

		ListView list = (ListView) findViewById(R.id.listview);

		// With no messages the list gets no adapter, so only the placeholder text shows.
		if (messages != null && messages.size() > 0) {
			MessageListAdapter adapter = new MessageListAdapter(this, messages);
			list.setAdapter(adapter);
			list.setCacheColorHint(Color.TRANSPARENT);
			
			list.setOnItemClickListener(new MessageItemClickListener(this));
		}

		noMessageText = (TextView) findViewById(R.id.noMsgTx);
		if (messages != null && !messages.isEmpty()) {
			noMessageText.setVisibility(TextView.GONE);
		} else {
			String noMsg = DescriptionLookup.lookupDescription("messageSection", "noMessage", null);
			noMessageText.setText(noMsg);
			noMessageText.setTextColor(Color.WHITE);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rVal = false;

		switch (item.getItemId()) {
		case R.id.home: {
			// CLEAR_TOP brings back an existing ICEMain and removes the screens above it, and
			// finish closes this one too.
			Intent i = new Intent(this, ICEMain.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
			rVal = true;
			break;
		}
		case R.id.message: {
			// Already on messages
			rVal = true;
			break;
		}
		case R.id.feedback: {
			Intent i = new Intent(this, Feedback.class);
			startActivity(i);
			rVal = true;
			break;
		}
		}

		return rVal;
	}

}
