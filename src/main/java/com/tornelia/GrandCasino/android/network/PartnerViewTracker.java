/*
 * Reports that a guest viewed a partner by posting an XML record to the partners service and
 * reading the reply with BookingResponseParser. The language and guest id are looked up on the
 * first call and kept in static fields, so later calls reuse them even if the language changes.
 */
package com.tornelia.GrandCasino.android.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tornelia.GrandCasino.android.json.LanguageInfo;

public final class PartnerViewTracker {
    private static String logTag = "Save Partner View";
    private static String languageId = null;
    private static String guestId = null;

    public static void savePartnerView(String partnerId, String partnerLink, String partnerName, String baseUrl, Context context) {
        try {
            if (languageId == null) {
                languageId = LanguageInfo.getCurrentLanguage(context);
            }
            if (guestId == null) {
                guestId = GuestUserStorage.getGuestId(context);
            }
            StringBuffer xml = new StringBuffer();
            // Partner values are escaped while guestId and languageId go in as they stand; string
            // concatenation writes a null value as the text null.
            xml.append("<ResResquest>").append("<PartnerId>" + escapeXml(partnerId) + "</PartnerId>").append("<PartnerName>" + escapeXml(partnerName) + "</PartnerName>").append("<PartnerLink>" + escapeXml(partnerLink) + "</PartnerLink>").append("<guestId>" + guestId + "</guestId>").append("<LanguageId>" + languageId + "</LanguageId>").append("<SectionId></SectionId>").append("</ResResquest>");
            // postXmlAndParse returns null on a failed request, so this call throws and the catch
            // below logs it.
            boolean result = WebServiceClient.postXmlAndParse(baseUrl + "WSPartners.asmx/SavePartnerView", xml.toString()).isBooleanResult();
            if (result) {
                Log.i("success", "success");
            }
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
        }
    }

    // Escapes a value so it cannot break the request XML; null stays null
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
