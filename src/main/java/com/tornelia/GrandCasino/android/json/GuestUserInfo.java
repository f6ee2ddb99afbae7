package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONObject;

/**
 * The guest that WSGuestUser.asmx/getUser answers: {"d":{"GuestId":...,"ErrorMessage":...}}.
 * errorMessage is the text "null" when the server reports no error (ICEMain tests for it).
 */
public final class GuestUserInfo {
	public String guestId;
	public String errorMessage;

	/** Returns null when the text or "d" fails to parse. */
	public static GuestUserInfo parseGuestUser(String msg) {
		try {
			JSONObject d = new JSONObject(msg).getJSONObject("d");
			GuestUserInfo user = new GuestUserInfo();
			user.guestId = d.optString("GuestId", null);
			user.errorMessage = d.isNull("ErrorMessage") ? "null" : d.getString("ErrorMessage");
			return user;
		} catch (Exception err) {
			Log.e("GuestUserInfo", String.valueOf(err));
			return null;
		}
	}
}
