package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The site tour screen (WSSiteTour.asmx/getSiteTourInfo), read from the "d" object with the title
 * and image keys of the sibling screens. tourItems holds the tour labels (the times offered) with
 * their ids at the same positions in tourIds; giftNames holds the gift names.
 */
public final class SiteTourInfo {

	public String    title;
	public String    imageName;
	public ArrayList tourItems;
	public ArrayList tourIds;
	public ArrayList giftNames;

	/** Null when the text or "d" fails. */
	public static SiteTourInfo parse (String msg)
	{
		SiteTourInfo info = null;
		try {
			JSONObject jrtn = new JSONObject(msg).getJSONObject("d");
			info = new SiteTourInfo();
			info.title = jrtn.getString("MainTitle");
			info.imageName = jrtn.getString("BackgroundImage");
			info.tourItems = new ArrayList();
			info.tourIds = new ArrayList();
			JSONArray tours = jrtn.getJSONArray("SiteTours");
			for (int i = 0; i < tours.length(); i++) {
				info.tourItems.add(tours.getJSONObject(i).getString("TourTime"));
				info.tourIds.add(tours.getJSONObject(i).getString("SiteTourId"));
			}
			info.giftNames = new ArrayList();
			JSONArray gifts = jrtn.getJSONArray("Gifts");
			for (int i = 0; i < gifts.length(); i++) {
				info.giftNames.add(gifts.getJSONObject(i).getString("GiftName"));
			}
		}
		catch (Exception err) { Log.e("SiteTourInfo", String.valueOf(err.getMessage())); info = null; }
		return info;
	}
}
