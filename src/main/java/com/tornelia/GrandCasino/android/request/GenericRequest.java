/*
 * Adds the scheduling and travel fields used by the service requests, plus a default toXml that
 * writes guest, room, RequestTime, RequestDate, SMS and language elements. The request classes
 * alongside it each override toXml with their own element set, reading whichever of these fields
 * they need.
 */
package com.tornelia.GrandCasino.android.request;

public abstract class GenericRequest extends BaseRequest {
	public String	requestTime;
	public String	requestDate;
	public String	requestDay;
	public String	requestHour;
	public String	requestMinute;
	public String	requestAmPm;
	public String	destination;
	public String	pickUpAddress;
	public String	requestDateTime;

	public String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		s.append("<GuestId>" + this.guestId + "</GuestId>");
		s.append("<GuestName>" + escapeXml(this.guestName) + "</GuestName>");
		s.append("<RoomID>" + escapeXml(this.roomId) + "</RoomID>");
		s.append("<RequestTime>" + this.requestTime + "</RequestTime>");
		s.append("<RequestDate>" + this.requestDate + "</RequestDate>");
		// The boolean becomes 1 or 0 in IfSmsRequest. Text fields go through escapeXml, while ids,
		// times and the language id are concatenated as they are, so a null one appears as the
		// text null.
		if (this.smsRequested)
			s.append("<IfSmsRequest>1</IfSmsRequest>");
		else
			s.append("<IfSmsRequest>0</IfSmsRequest>");
		if (this.smsPhone == null)
			s.append("<SmsPhone></SmsPhone>");
		else
			s.append("<SmsPhone>" + escapeXml(this.smsPhone) + "</SmsPhone>");
		if (this.smsProvider == null)
			s.append("<SmsProvider></SmsProvider>");
		else
			s.append("<SmsProvider>" + this.smsProvider + "</SmsProvider>");
		s.append("<RequestDateTime>" + this.requestDateTime + "</RequestDateTime>");
		s.append("<LanguageId>" + this.languageId + "</LanguageId>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
