/*
 * Keeps a static list of SMS providers loaded from the system-function service and looks up
 * provider ids by name in it. The list is fetched only while it is empty, so it stays in the
 * language of the first successful load even though currentLanguage is refreshed on each call.
 */
package com.tornelia.GrandCasino.android.network;

import android.content.Context;

import com.tornelia.GrandCasino.android.ice.R;
import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.json.SmsContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SmsProviderRegistry {
    private static List providers = new ArrayList();
    private static String currentLanguage = null;

    /**
     * Linear, case-insensitive scan that returns the id of the first match, or null when none
     * matches or nothing is loaded yet.
     */
    public static String findProviderId(String name) {
        String providerId = null;
        Iterator it = providers.iterator();
        while (true) {
            if (it.hasNext()) {
                SmsContact contact = (SmsContact) it.next();
                if (contact.name.equalsIgnoreCase(name)) {
                    providerId = contact.id;
                    break;
                }
            } else {
                break;
            }
        }
        return providerId;
    }

    public static List loadSmsProviders(Context context) {
        currentLanguage = LanguageInfo.getCurrentLanguage(context);
        if (providers.size() == 0) {
            String response = WebServiceClient.postJson(context.getResources().getString(R.string.ICS) + "WSSystemFunction.asmx/getSMSProviders", "{\"languageId\":\"" + currentLanguage + "\"}");
            providers = SmsContact.parseList(response);
        }
        return providers;
    }
}
