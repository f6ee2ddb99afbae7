/*
 * Builds list rows for guest messages. Each row shows the sender, a one-line subject cut with an
 * ellipsis, an unread icon only when the status is "UnRead" in any letter case, and a background
 * that alternates between translucent black and transparent.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.Message;

import java.util.ArrayList;

public final class MessageListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList messages;

	public MessageListAdapter(Context context, ArrayList messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every per-row property below is set in both branches rather
		// than left to the layout defaults.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.message, null);
		}
		
		if (((Message) messages.get(position)).messageStatus.equalsIgnoreCase("UnRead") == false) {			
			ImageView unreadIcon = (ImageView) convertView.findViewById(R.id.unreadMessageIcon);
			unreadIcon.setVisibility(View.GONE);
		} else {
			// A recycled row may have had the icon hidden
			ImageView unreadIcon = (ImageView) convertView.findViewById(R.id.unreadMessageIcon);
			unreadIcon.setVisibility(View.VISIBLE);
		}
		
		TextView messageFrom = (TextView) convertView.findViewById(R.id.messageTitile);
		messageFrom.setText(((Message) messages.get(position)).messageFrom);		
		
		TextView messageSubject = (TextView) convertView.findViewById(R.id.messageDesc);
		messageSubject.setText(((Message) messages.get(position)).messageSubject);
		messageSubject.setEllipsize(TextUtils.TruncateAt.END);
		messageSubject.setSingleLine();
		
		// Even positions (0, 2, 4…) get black at alpha 70 of 255; odd ones are set fully
		// transparent so a recycled even row loses its shade.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.argb(70, 0, 0, 0));
		} else {
			convertView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		
		return convertView;
	}
}
