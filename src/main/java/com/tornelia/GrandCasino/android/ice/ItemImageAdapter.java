package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.model.Contact;
import com.tornelia.GrandCasino.android.network.ImageCache;

import java.util.ArrayList;

/**
 * Adapter is used generate custom list where each list item displays an item
 * image and item title
 * 
 */

public final class ItemImageAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;

	/**
	 * Constructor
	 */
	public ItemImageAdapter(ArrayList items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int pos) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int pos) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int pos, View conView, ViewGroup parent) {
		View view = conView;

		if (view == null) {
			view = View.inflate(this.context, R.layout.list_item, null);
		}

		// item name text views
		TextView itemNameTv = (TextView) view.findViewById(R.id.tv_item);
		itemNameTv.setText(((Contact) items.get(pos)).getTitle());

		if (((Contact) items.get(pos)).getImageUrl().length() > 0) {

			ImageView itemImage = (ImageView) view.findViewById(R.id.iv_item);
			itemImage.setBackgroundDrawable(new BitmapDrawable(ImageCache
					.loadBitmap(((Contact) items.get(pos)).getImageUrl())));
		}
		if (pos % 2 == 0)
			view.setBackgroundColor(this.context.getResources().getColor(
					R.color.black_60_percent));
		else
			view.setBackgroundColor(this.context.getResources().getColor(
					R.color.black_50_percent));

		return view;
	}
}
