/*
 * Serializes a tee-time request into one ResRequest XML string. It writes guest and room, Course,
 * the time as Hour, Minute and AMPM, Date, the local requestTimestamp, phone and golfer count, and
 * the SMS options, then LanguageId and RecreationSection.
 */
package com.tornelia.GrandCasino.android.request;

public final class GolfRequest extends GenericRequest {

	public String course;
	public String golfers;
	public String recreationSection;
	public String phone;
	public String requestTimestamp;

	@Override
	public final String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		s.append("<GuestId>" + this.guestId + "</GuestId>");
		s.append("<GuestName>" + escapeXml(this.guestName) + "</GuestName>");
		s.append("<RoomID>" + escapeXml(this.roomId) + "</RoomID>");
		s.append("<Course>" + escapeXml(this.course) + "</Course>");
		s.append("<Hour>" + this.requestHour + "</Hour>");
		s.append("<Minute>" + this.requestMinute + "</Minute>");
		s.append("<AMPM>" + this.requestAmPm + "</AMPM>");
		s.append("<Date>" + this.requestDate + "</Date>");
		s.append("<RequestDateTime>" + this.requestTimestamp + "</RequestDateTime>");
		s.append("<Phone>" + escapeXml(this.phone) + "</Phone>");
		// golfers is a String and is escaped like free text, so whatever number format it holds
		// passes through unchanged.
		s.append("<Golfers>" + escapeXml(this.golfers) + "</Golfers>");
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
		// startTime, Type and pay are always written empty; no field of this class feeds them.
		s.append("<startTime></startTime>");
		s.append("<Type></Type>");
		s.append("<pay></pay>");
		s.append("<LanguageId>" + this.languageId + "</LanguageId>");
		// RecreationSection comes last, after LanguageId, and a null section is written as the
		// text null.
		s.append("<RecreationSection>" + this.recreationSection + "</RecreationSection>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
