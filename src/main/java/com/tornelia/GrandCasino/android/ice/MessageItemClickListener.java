/*
 * Opens the message details screen for a tapped row, passing the message's content, sender, send
 * date-time, send time and subject as extras. The row position indexes the activity's messages
 * list directly, so that list must be in the same order as the rows shown.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.Message;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	private MessagesListActivity messagesActivity = null;
	
	MessageItemClickListener(MessagesListActivity messageActivity) {
		this.messagesActivity = messageActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	 Intent intent = new Intent(messagesActivity, MessageDetailsActivity.class);
	 intent.putExtra("HTML", ((Message)messagesActivity.messages.get(position)).messageContent);
	 intent.putExtra("MESSAGE_FROM", ((Message)messagesActivity.messages.get(position)).messageFrom);
	 intent.putExtra("MESSAGE_DATETIME", ((Message)messagesActivity.messages.get(position)).sendDateTime);
	 intent.putExtra("MESSAGE_TIME", ((Message)messagesActivity.messages.get(position)).sendTime);
	 intent.putExtra("Title", ((Message)messagesActivity.messages.get(position)).messageSubject);
	 messagesActivity.startActivity(intent);
	}
}
