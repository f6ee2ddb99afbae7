/*
 * Builds the ResRequest XML for a wake-up call. It holds the guest, room, date, time and snooze
 * time for one call, fixed placeholders for a second call, the SMS settings, the request timestamp
 * and the language.
 */
package com.tornelia.GrandCasino.android.request;

public final class WakeupRequest extends GenericRequest {
    
    /**
     * Written as a plain number; if left unset it stays 0, so the XML reads
     * <SnoozeTime>0</SnoozeTime>.
     */
    public int snoozeTime;

    @Override
    public final String toXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<ResRequest>");
        xmlBuffer.append("<GuestId>" + guestId + "</GuestId>");
        xmlBuffer.append("<GuestName>" + escapeXml(guestName) + "</GuestName>");
        xmlBuffer.append("<RoomID>"	+ escapeXml(roomId) + "</RoomID>");
        xmlBuffer.append("<WakeUpDate>" + requestDate + "</WakeUpDate>");
        xmlBuffer.append("<WakeUpTime>" + requestTime + "</WakeUpTime>");
        xmlBuffer.append("<SnoozeTime>" + snoozeTime + "</SnoozeTime>");
        // The second-call elements are always sent empty or zero, with IfSecondCall set to No, so
        // no second call's details are ever carried.
        xmlBuffer.append("<GuestName2></GuestName2>");
        xmlBuffer.append("<RoomID2></RoomID2>");
        xmlBuffer.append("<WakeUpDate2></WakeUpDate2>");
        xmlBuffer.append("<WakeUpTime2></WakeUpTime2>");
        xmlBuffer.append("<SnoozeTime2>0</SnoozeTime2>");
        xmlBuffer.append("<IfSecondCall>No</IfSecondCall>");
        // The SMS flag maps to 1 or 0, and a null SMS phone or provider gives an empty element
        // rather than the text null.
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
        xmlBuffer.append("<RequestDateTime>" + requestDateTime + "</RequestDateTime>");
        xmlBuffer.append("<LanguageId>" + languageId + "</LanguageId>");
        xmlBuffer.append("</ResRequest>");
        return xmlBuffer.toString();
    }

}
