/*
 * Builds the ResRequest XML for a luxury transport booking: guest and room, then LuxuryDate and
 * PickUpTime from the inherited date and time, then destination and pick-up address, the SMS
 * settings, and finally the request timestamp and language.
 */
package com.tornelia.GrandCasino.android.request;

/**
 * Luxury transport booking. It sends the inherited destination and pick-up address with the shared
 * guest and SMS fields.
 */
public final class LuxuryRequest extends GenericRequest {

    @Override
    public final String toXml() {
        StringBuffer xmlBuffer = new StringBuffer();
        xmlBuffer.append("<ResRequest>");
        xmlBuffer.append("<GuestId>" + guestId + "</GuestId>");
        xmlBuffer.append("<GuestName>" + escapeXml(guestName) + "</GuestName>");
        xmlBuffer.append("<RoomID>"	+ escapeXml(roomId) + "</RoomID>");
        xmlBuffer.append("<LuxuryDate>" + requestDate + "</LuxuryDate>");
        xmlBuffer.append("<PickUpTime>" + requestTime + "</PickUpTime>");
        // Destination and pick-up address are free text and go through escapeXml like the name and
        // room, while the date, time, timestamp and language are written as they are.
        xmlBuffer.append("<Destination>" + escapeXml(destination) + "</Destination>");
        xmlBuffer.append("<PickUpAdd>" + escapeXml(pickUpAddress) + "</PickUpAdd>");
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
        // Here RequestDateTime follows the SMS elements, while AirShuttleRequest and ValetRequest
        // put it before them.
        xmlBuffer.append("<RequestDateTime>" + requestDateTime + "</RequestDateTime>");
        xmlBuffer.append("<LanguageId>" + languageId + "</LanguageId>");
        xmlBuffer.append("</ResRequest>");
        return xmlBuffer.toString();
    }

}
