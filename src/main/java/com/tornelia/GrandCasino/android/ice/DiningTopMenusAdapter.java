/*
 * Binds a list of dining menu items to rows of the list_item layout, showing each item's name, its
 * image from ImageCache and its price. Rows are recycled through convertView, so getView sets
 * every field on each call instead of relying on what the row showed before. Item data is read by
 * position from the list given at construction.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.model.DiningMenuItem;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public final class DiningTopMenusAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	private String freeLabel;
		
	public DiningTopMenusAdapter(ArrayList items, Context context) { 
			this.items = items; 
			this.context = context;
			// Looked up once here and reused by every zero-price row, so a later change to that
			// description is not picked up by this adapter.
			freeLabel = DescriptionLookup.lookupDescription("dining", "free", null);
	}
		
	@Override
	public final int getCount() 
	{
		return items.size(); 
	} 
		@Override
		public final Object getItem(int position) 
		{ 
			return null;
		}
		@Override
		public final long getItemId(int position) 
		{ 
			return 0;
		} 
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) { 

			View v = null; 
			// A recycled row is refilled below. Only a null convertView inflates a fresh list_item
			// layout.
			if (convertView == null) { 
				v = View.inflate(context, R.layout.list_item, null);
			} else {
				v = convertView;
			}
			
			TextView tvMenu = (TextView)v.findViewById(R.id.tv_item);
			tvMenu.setText(((DiningMenuItem) items.get(position)).getName());
            Log.e("DiningTopMenusAdapter", "image title "+((DiningMenuItem) items.get(position)).getName());
			// The image is loaded only for a non-null, non-empty image URL. The URL is passed to
			// ImageCache as the image path.
			if(((DiningMenuItem) items.get(position)).getImageUrl() != null && ((DiningMenuItem) items.get(position)).getImageUrl().length()>0){
				ImageView iv = (ImageView)v.findViewById(R.id.iv_item);
				Bitmap b = ImageCache.loadBitmap(((DiningMenuItem) items.get(position)).getImageUrl());
        	    iv.setBackgroundDrawable(new BitmapDrawable(b));
	        } else {
				// A recycled row must not keep the image of the item it showed before.
				((ImageView)v.findViewById(R.id.iv_item)).setBackgroundDrawable(null);
	        }
			// A price of exactly 0 shows the free label; any other value, negative included, shows
			// a dollar sign followed by WebServiceClient.formatAmount of the price.
			if(((DiningMenuItem) items.get(position)).getPrice() == 0) {
				TextView tvPrice = (TextView)v.findViewById(R.id.tv_price);
				tvPrice.setText(freeLabel);
			} else {
				TextView tvPrice = (TextView)v.findViewById(R.id.tv_price);
				tvPrice.setText("$" + WebServiceClient.formatAmount(((DiningMenuItem) items.get(position)).getPrice()));
				
			}
			// Set on every row after either branch, so the price view is visible whatever state a
			// recycled row was left in.
			TextView tvPrice = (TextView)v.findViewById(R.id.tv_price);
			tvPrice.setVisibility(View.VISIBLE);
			
			// Alternates row shading by parity: positions 0, 2, 4 get the 60 percent black color
			// and 1, 3, 5 get the 50 percent one.
			if (position%2 == 0) {
				v.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
			} else {
				v.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));
			}
			
			return v;
		}
	}
