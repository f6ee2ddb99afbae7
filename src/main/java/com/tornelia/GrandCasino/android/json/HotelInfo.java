package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONObject;

/**
 * The hotel's time zone from WSSystemFunction.asmx/getHotelInfo: {"d":{"TimeZoneOffset":"GMT+hh:mm",...}}.
 * timeZoneOffset is "" when the server gives none.
 */
public final class HotelInfo {
	public String timeZoneOffset;

	/** Returns null when the text or "d" fails to parse. */
	public static HotelInfo parse(String msg) {
		try {
			JSONObject d = new JSONObject(msg).getJSONObject("d");
			HotelInfo info = new HotelInfo();
			info.timeZoneOffset = d.optString("TimeZoneOffset", "");
			return info;
		} catch (Exception err) {
			Log.e("HotelInfo", String.valueOf(err));
			return null;
		}
	}
}
