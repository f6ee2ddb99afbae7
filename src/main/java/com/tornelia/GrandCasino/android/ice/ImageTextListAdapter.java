/*
 * Turns a list of dining items into list rows. With images on, each row shows the item's cached
 * image, or a default picture, beside its white title on a shaded background; otherwise the row is
 * a plain title. Every getView call builds new views instead of reusing convertView.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.network.ImageCache;

import java.util.ArrayList;

public final class ImageTextListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must contain only DiningItem objects, since getItem and getView cast each element to that
     * type.
     */
    private ArrayList items;
    /**
     * Chooses image rows over plain title rows; the constructor starts it at true.
     */
    private boolean showImages;
	
	public ImageTextListAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        showImages = true;
    }

	@Override
	public final int getCount() {
        return items.size();
    }
	
	@Override
	public final Object getItem(int position) {
        return (DiningItem)items.get(position);
    }

	@Override
	public final long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever its position does.
        return position;
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
    {
		
		LinearLayout rowview;
		
        if(showImages) {
        TextView textview = new TextView(context);
        ImageView imageview = new ImageView(context);
        rowview = new LinearLayout(context);
        textview.setTextSize(20F);
        textview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textview.setText(((DiningItem)items.get(position)).menuTitle);
        textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textview.setPadding(10, 0, 0, 0);
        textview.setTextColor(Color.WHITE);
        // A fixed 125 by 125 pixel box; CENTER_CROP fills it and crops any overflow.
        imageview.setLayoutParams(new android.view.ViewGroup.LayoutParams(125, 125));
        imageview.setAdjustViewBounds(true);
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = ImageCache.loadBitmap(((DiningItem)items.get(position)).menuImage);
        // A null bitmap, for any reason, falls back to the default drawable, so every image row
        // shows a picture.
        if(bitmap != null) {
        	imageview.setImageBitmap(bitmap);
        }else {
        	imageview.setImageResource(R.drawable.defaultimage);
        }
        // The image is added before the text, so it sits on the left of the row, which is
        // horizontal by default.
        rowview.addView(imageview);
        rowview.addView(textview);
        
        // Even positions take the 60 percent shade and odd ones the 50 percent shade, so rows 0
        // and 2 match and row 1 differs.
        if(position%2 == 0)
        	rowview.setBackgroundColor(context.getResources().getColor(R.color.black_60_percent));
        else
        	rowview.setBackgroundColor(context.getResources().getColor(R.color.black_50_percent));        	
        
        return rowview;
        }else {
        	TextView textview = new TextView(context);
			textview.setTextSize(20F);
			textview.setText(((DiningItem)items.get(position)).menuTitle);
			textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	        textview.setPadding(10, 0, 0, 0);        
	        
	        return textview;
        	
        }
        
    }


}
