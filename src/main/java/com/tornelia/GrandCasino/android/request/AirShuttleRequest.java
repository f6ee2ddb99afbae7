/*
 * Serializes an air-shuttle booking into the ResRequest XML body using fields inherited from
 * GenericRequest. The elements come in this order: guest id and name, room, shuttle date and time,
 * request timestamp, SMS settings and language.
 */
package com.tornelia.GrandCasino.android.request;

public final class AirShuttleRequest extends GenericRequest {

    @Override
    public final String toXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<ResRequest>");
        xmlBuffer.append("<GuestId>" + guestId + "</GuestId>");
        xmlBuffer.append("<GuestName>" + escapeXml(guestName) + "</GuestName>");
        xmlBuffer.append("<RoomID>" + escapeXml(roomId) + "</RoomID>");
        xmlBuffer.append("<AirShuttleDate>" + requestDate + "</AirShuttleDate>");
        xmlBuffer.append("<Time>" + requestTime + "</Time>");
        xmlBuffer.append("<RequestDateTime>" + requestDateTime + "</RequestDateTime>");
        // The SMS flag becomes 1 or 0, and a null SMS phone or provider becomes an empty element
        // instead of the text null that concatenation would give.
        if (smsRequested) {
            xmlBuffer.append("<IfSmsRequest>1</IfSmsRequest>");
        } else {
            xmlBuffer.append("<IfSmsRequest>0</IfSmsRequest>");
        }
        if (smsPhone == null) {
            xmlBuffer.append("<SmsPhone></SmsPhone>");
        } else {
            xmlBuffer.append("<SmsPhone>" + escapeXml(smsPhone) + "</SmsPhone>");
        }
        if (smsProvider == null) {
            xmlBuffer.append("<SmsProvider></SmsProvider>");
        } else {
            xmlBuffer.append("<SmsProvider>" + smsProvider + "</SmsProvider>");
        }
        xmlBuffer.append("<LanguageId>" + languageId + "</LanguageId>");
        xmlBuffer.append("</ResRequest>");
        return xmlBuffer.toString();
    }

}
