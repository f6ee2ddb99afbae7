/*
 * Reads the hotel's street number, street name, city and state out of one getHotelInfo answer.
 */
package com.tornelia.GrandCasino.android.model;

import android.util.Log;

import org.json.JSONObject;

/**
 * The hotel's address from WSSystemFunction.asmx/getHotelInfo:
 * {"d":{"StreetNumber":...,"StreetName":...,"City":...,"State":...}}.
 */
public final class HotelLocation {
	public String streetNumber;
	public String streetName;
	public String city;
	public String state;

	/** Returns null when the text or "d" fails to parse. */
	public static HotelLocation parse(String msg) {
		try {
			JSONObject d = new JSONObject(msg).getJSONObject("d");
			HotelLocation location = new HotelLocation();
			// optString with no fallback turns a missing key into "", so only a malformed text or
			// a missing "d" object yields null.
			location.streetNumber = d.optString("StreetNumber");
			location.streetName = d.optString("StreetName");
			location.city = d.optString("City");
			location.state = d.optString("State");
			return location;
		} catch (Exception err) {
			Log.e("HotelLocation", String.valueOf(err));
			return null;
		}
	}
}
