package com.tornelia.GrandCasino.android.network;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Scales menu card art to the card size MenuCardAdapter lays out: 260x430 on screens at least 480
 * pixels wide, else half the screen width by 1.653 times that.
 */
public final class ImageScaler {
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		if (width >= 480) {
			return Bitmap.createScaledBitmap(bitmap, 260, 430, true);
		}
		return Bitmap.createScaledBitmap(bitmap, width / 2, (int) ((width / 2) * 1.653), true);
	}
}
