/*
 * Builds the ResRequest XML for a valet request, adding its own ticket field to the inherited
 * guest, time, date and SMS fields.
 */
package com.tornelia.GrandCasino.android.request;

public final class ValetRequest extends GenericRequest {

	/**
	 * Set by the caller before toXml, and written into the Ticket element through escapeXml.
	 */
	public String ticket;

	@Override
	public final String toXml() {
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("<ResRequest>");
		xmlBuffer.append("<GuestId>"     + guestId     + "</GuestId>");
		xmlBuffer.append("<GuestName>"   + escapeXml(guestName)   + "</GuestName>");
		xmlBuffer.append("<RoomID>"      + escapeXml(roomId)      + "</RoomID>");
		xmlBuffer.append("<Ticket>"      + escapeXml(ticket)      + "</Ticket>");
		// requestTime goes into RequestTime and requestDate into DayTime, so time comes before
		// date here, the opposite of the other requests.
		xmlBuffer.append("<RequestTime>" + requestTime + "</RequestTime>");
		xmlBuffer.append("<DayTime>"     + requestDate + "</DayTime>");
		xmlBuffer.append("<RequestDateTime>" + requestDateTime + "</RequestDateTime>");
		if ( smsRequested ) {
			xmlBuffer.append("<IfSmsRequest>1</IfSmsRequest>");
		}
		else {
			xmlBuffer.append("<IfSmsRequest>0</IfSmsRequest>");
		}
		if ( smsPhone == null ) {
			xmlBuffer.append("<SmsPhone></SmsPhone>");
		}
		else {
			xmlBuffer.append("<SmsPhone>" + escapeXml(smsPhone) + "</SmsPhone>");
		}
		if ( smsProvider == null ) {
			xmlBuffer.append("<SmsProvider></SmsProvider>");
		}
		else {
			xmlBuffer.append("<SmsProvider>" + smsProvider + "</SmsProvider>");
		}
		xmlBuffer.append("<LanguageId>" + languageId + "</LanguageId>");
		xmlBuffer.append("</ResRequest>");
		return xmlBuffer.toString();
	}
}
