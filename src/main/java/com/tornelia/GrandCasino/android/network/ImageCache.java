/*
 * Downloads bitmaps by URL and memoizes them in two parallel static lists, where the URL at index
 * i belongs to the bitmap at index i. Both lists grow with each URL stored until clearCache
 * empties them together.
 */
package com.tornelia.GrandCasino.android.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class ImageCache {
    private static ArrayList bitmapUrls = new ArrayList(100);
    private static ArrayList bitmaps = new ArrayList(100);

    public static Bitmap loadBitmap(String urlString) {
        URL url;
        HttpURLConnection connection;
        if (urlString == null || urlString.equalsIgnoreCase("")) {
            return null;
        }
        int numUrls = bitmaps.size();
        for (int i = 0; i < numUrls; i++) {
            // URLs match ignoring case, and the first stored match wins.
            if (((String) bitmapUrls.get(i)).equalsIgnoreCase(urlString)) {
                return (Bitmap) bitmaps.get(i);
            }
        }
        try {
            Bitmap bitmap = null;
            try {
                url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (FileNotFoundException e) {
                // A file-not-found error returns null before anything is stored, so that URL is
                // fetched again next time; a null from decodeStream on unreadable data is stored
                // and returned from then on.
                return bitmap;
            }
            bitmaps.add(bitmap);
            bitmapUrls.add(urlString);
            return bitmap;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return null;
        }
    }

    public static void clearCache() {
        bitmaps.clear();
        bitmapUrls.clear();
    }
}
