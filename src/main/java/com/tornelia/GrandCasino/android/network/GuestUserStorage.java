/*
 * Fetches the guest user record from the web service once and keeps it in a static cache that
 * later calls return. getGuestId fills the cache on demand using the device's current language,
 * and fetchGuestUser builds the login request from string resources.
 */
package com.tornelia.GrandCasino.android.network;

import android.content.Context;
import android.util.Log;

import com.tornelia.GrandCasino.android.ice.R;
import com.tornelia.GrandCasino.android.json.GuestUserInfo;
import com.tornelia.GrandCasino.android.json.LanguageInfo;

import org.json.JSONObject;

public final class GuestUserStorage {
    private static GuestUserInfo guestUserCache = null;

    public static GuestUserInfo fetchGuestUser(String languageId, Context context) {
        if (languageId == null) {
            return null;
        }
        // Once a user is cached, the languageId argument only needs to be non-null; a different
        // language still returns the cached user.
        if (guestUserCache == null) {
            try {
                JSONObject oAuth = new JSONObject();
                oAuth.put("languageId", languageId);
                oAuth.put("device", context.getResources().getString(R.string.deviceId));
                oAuth.put("loginId", context.getResources().getString(R.string.user));
                oAuth.put("password", context.getResources().getString(R.string.password));
                oAuth.put("sid", "");
                String response = WebServiceClient.postJson(context.getResources().getString(R.string.ICS) + "WSGuestUser.asmx/getUser", oAuth.toString());
                GuestUserInfo user = GuestUserInfo.parseGuestUser(response);
                // A failure returns null without touching the cache, so the next call tries the
                // request again.
                guestUserCache = user;
                return user;
            } catch (NullPointerException e) {
                Log.e("GuestUserInfoStorage", "NullPointer back");
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        return guestUserCache;
    }

    public static String getGuestId(Context context) {
        if (guestUserCache == null) {
            guestUserCache = fetchGuestUser(LanguageInfo.getCurrentLanguage(context), context);
        }
        return guestUserCache.guestId;
    }
}
