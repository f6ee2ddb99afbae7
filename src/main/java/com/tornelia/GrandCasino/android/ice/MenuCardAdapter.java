/*
 * Supplies the main menu gallery with card views, one per menu item. Each card shows the item's
 * title over its image, or over a default drawable when no image is available, drawn on a blurred
 * shadow and sized to the screen width. setData swaps in new item and image lists; the gallery
 * redraws only after the adapter is notified.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.MainMenuItem;
import com.tornelia.GrandCasino.android.network.ImageScaler;

import java.util.ArrayList;

public final class MenuCardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private ArrayList images;
	private Bitmap cardImage = null;

	public MenuCardAdapter(Context context, ArrayList items, ArrayList images) {
		this.context = context;
		this.items = items;
		this.images = images;

		TypedArray styledAttributes = context
				.obtainStyledAttributes(GalleryStyleable.galleryItemBackgroundAttrs);
		styledAttributes.recycle();
	}

	public final void setData(ArrayList items, ArrayList images) {
		this.items = items;
		this.images = images;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// An empty image list or a null entry at this position falls back to the bundled default
		// image; otherwise the image list needs an entry at every position shown.
		if (images.size() == 0) {
			this.cardImage = ImageScaler.scaleBitmap(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.defaultimage));
		} else {
			if(images.get(position) == null) {
				this.cardImage = ImageScaler.scaleBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.defaultimage));
			} else {
				this.cardImage = ImageScaler.scaleBitmap((Bitmap)images.get(position));						
			}
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(R.layout.menu_card, null);

		// Draw the card image over a blurred shadow of its outline
		BlurMaskFilter blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.OUTER);
		Paint shadowPaint = new Paint();
		shadowPaint.setMaskFilter(blurFilter);

		int[] offsetXY = new int[2];
		// extractAlpha with the OUTER blur returns an alpha mask larger than the card and fills
		// offsetXY with the mask's offset from the card's top-left corner.
		Bitmap shadowImage = cardImage.extractAlpha(shadowPaint, offsetXY);
		// The mask is copied into a mutable ARGB_8888 bitmap because Canvas needs a mutable target
		// and the card's colors must be drawn into it.
		shadowImage = shadowImage.copy(
				Bitmap.Config.ARGB_8888, true);

		Canvas c = new Canvas(shadowImage);
		// Drawing at minus the offset lines the card up inside the halo, so the blur shows only
		// around its edges.
		c.drawBitmap(cardImage, -offsetXY[0], -offsetXY[1], null);

		BitmapDrawable drawable = new BitmapDrawable(shadowImage);
		convertView.setBackgroundDrawable(drawable);

		TextView menuCardText = (TextView) convertView
				.findViewById(R.id.menuCardText);
		String labelText = "";
		// With no items the label stays empty.
		if (items.size() != 0) {
			labelText = ((MainMenuItem) items.get(position)).menuTitle;
		}

		menuCardText.setText(labelText);

		// Set best sized images
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		
		// Screens at least 480 pixels wide get a fixed 260 by 430 card; narrower ones get half the
		// width and 1.653 times that as height, e.g. 320 gives 160 by 264.
		if (width >= 480) {
			Gallery.LayoutParams params = new Gallery.LayoutParams(260, 430);
			convertView.setLayoutParams(params);	
		} else {
			Gallery.LayoutParams params = new Gallery.LayoutParams(
					width/2, 
					(int) ((width/2) * 1.653));
			convertView.setLayoutParams(params);
		}
		
		return convertView;
	}
}
