package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONObject;

/**
 * The ground transportation detail screen (WSTransportationService.asmx/getTransportationDetail),
 * read from the "d" object with the keys of the sibling screens (WakeUpRequest, ValetRequest).
 */
public final class ScreenInfo {

	public String   mainTitle;
	public int      leadTime;
	public String   backgroundImage;

	/** Null when the text or "d" fails. */
	public static ScreenInfo parse (String msg)
	{
		ScreenInfo si = null;
		try {
			JSONObject jrtn = new JSONObject(msg).getJSONObject("d");
			si = new ScreenInfo();
			si.mainTitle = jrtn.getString("MainTitle");
			si.leadTime = jrtn.getInt("LeadTime");
			si.backgroundImage = jrtn.getString("BackgroundImage");
		}
		catch (Exception err) { Log.e("ScreenInfo", String.valueOf(err.getMessage())); }
		return si;
	}
}
