package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.SectionItemBase;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;

	public TextItemAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(context);
		if (position % 2 == 0)
			textView.setBackgroundColor(this.context.getResources().getColor(
					R.color.black_50_percent));

		textView.setText(((SectionItemBase) items.get(position)).itemName);
		textView.setTextSize(24);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(15, 10, 10, 10);
		return textView;
	}
}
