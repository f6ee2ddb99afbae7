/*
 * Asks the guest-user web service whether a guest may enter, either by access code or by last name
 * and room number, and keeps the latest answer in one static flag. isAccessGranted reports that
 * flag and resetAccessGranted clears it. Both checks go through WebServiceClient.postJson, whose
 * response cache means a repeated identical request gets the stored reply without a new network
 * call.
 */
package com.tornelia.GrandCasino.android.network;

import android.content.Context;
import android.util.Log;

import com.tornelia.GrandCasino.android.ice.R;

import org.json.JSONObject;

public final class AccessCodeStorage {
    private static boolean accessGranted = false;

    public static boolean isAccessGranted() {
        return accessGranted;
    }

    public static boolean checkAccessCode(String accessCode, Context context) {
        try {
            String response = WebServiceClient.postJson(context.getResources().getString(R.string.ICS) + "WSGuestUser.asmx/getAccess", new JSONObject().put("AccessCode", accessCode).toString());
            // Access is granted only when the reply's d.Result string is exactly "true"; any
            // failure in building, sending or parsing lands in the catch and leaves the flag
            // false.
            accessGranted = new JSONObject(response).getJSONObject("d").getString("Result").equals("true");
        } catch (Exception ex) {
            Log.e("AccessCodeStorage", "AccessCode" + ex.getLocalizedMessage());
            accessGranted = false;
        }
        return accessGranted;
    }

    public static boolean checkAccessByLastName(String last_name, String room_number, Context context) {
        try {
            String response = WebServiceClient.postJson(context.getResources().getString(R.string.ICS) + "WSGuestUser.asmx/getAccessLastName", new JSONObject().put("lastName", last_name).put("roomNo", room_number).toString());
            accessGranted = new JSONObject(response).getJSONObject("d").getString("Result").equals("true");
        } catch (Exception ex) {
            Log.e("AccessCodeStorage", "AccessCode" + ex.getLocalizedMessage());
            accessGranted = false;
        }
        return accessGranted;
    }

    public static void resetAccessGranted() {
        accessGranted = false;
    }
}
