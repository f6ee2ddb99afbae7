/*
 * Supplies list rows built in code, one per element of a list, showing each element's menu title
 * and, when showImages is set, its menu image loaded through ImageCache beside it. Each row is
 * built from the element at its position, cast to LinksMenuItem. Both layouts alternate two dark
 * backgrounds by position parity.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.json.LinksMenuItem;
import com.tornelia.GrandCasino.android.network.ImageCache;

import java.util.ArrayList;

/**
 * An adapter to populate {@code ListView} elements.
 */
public final class ItemListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	/**
	 * Fixed at construction; true shows an image beside each title, false shows title-only text
	 * rows.
	 */
	private boolean showImages;

	public ItemListAdapter(Context context, ArrayList items, boolean showImages) {
		this.context = context;
		this.items = items;
		this.showImages = showImages;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int index) {
		return (DiningItem) items.get(index);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// The row position doubles as the item id, so ids run from 0 to getCount() minus 1.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every call creates new views and never reuses convertView, so each row reflects only the
		// item at this position.
		if (showImages) {
			TextView textView = new TextView(context);
	        ImageView imageView = new ImageView(context);
	        LinearLayout linearLayout = new LinearLayout(context);

	        textView.setTextSize(24);
	        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
	        textView.setText(((LinksMenuItem) items.get(position)).menuTitle);
	        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	        textView.setPadding(10, 0, 0, 0);

	        imageView.setLayoutParams(new LayoutParams(125, 125));
	        imageView.setAdjustViewBounds(true);
	        imageView.setMaxHeight(100);
	        imageView.setMaxWidth(100);
	        imageView.setMinimumHeight(100);
	        imageView.setMinimumWidth(100);
	        // A null bitmap from the cache leaves the ImageView empty; the row is still shown with
	        // its title.
	        Bitmap b = ImageCache.loadBitmap(((LinksMenuItem) items.get(position)).menuImage);
	        if (b != null) {
	        	imageView.setImageBitmap(b);
	        }

	        // The image is added first, so it sits left of the title in the LinearLayout's default
	        // horizontal order.
	        linearLayout.addView(imageView);
	        linearLayout.addView(textView);

	        // Set the background
	        if (position % 2 == 0) {
	        	linearLayout.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
	        } else {
	        	linearLayout.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));
	        }

	        return linearLayout;
		} else {
			// Text-only rows use white text and a wider left padding of 15, and take their color
			// from the same even and odd rule as the image layout.
			TextView textView = new TextView(context);
	
			textView.setTextSize(24);
			textView.setText(((LinksMenuItem) items.get(position)).menuTitle);
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			textView.setTextColor(Color.WHITE);
			textView.setPadding(15, 10, 10, 10);
			
			// Set the background
	        if (position % 2 == 0) {
	        	textView.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
	        } else {
	        	textView.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));
	        }
	
			return textView;
		}
	}

}
