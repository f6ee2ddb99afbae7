/*
 * Serializes a fitness booking into one ResRequest XML string. The time is split into Hour, Minute
 * and AMPM, followed by Date and this class's RequestDateTime timestamp, then the SMS options,
 * LanguageId and fitnessID.
 */
package com.tornelia.GrandCasino.android.request;

public final class FitnessRequest extends GenericRequest {

	public String phone;
	public String fitnessId;
	public String requestTimestamp;

	@Override
	public final String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		s.append("<GuestId>" + this.guestId + "</GuestId>");
		s.append("<GuestName>" + escapeXml(this.guestName) + "</GuestName>");
		s.append("<RoomID>" + escapeXml(this.roomId) + "</RoomID>");
		s.append("<Hour>" + this.requestHour + "</Hour>");
		s.append("<Minute>" + this.requestMinute + "</Minute>");
		s.append("<AMPM>" + this.requestAmPm + "</AMPM>");
		s.append("<Date>" + this.requestDate + "</Date>");
		// requestTimestamp, declared here, is written in place of the inherited requestDateTime,
		// which this builder never reads.
		s.append("<RequestDateTime>" + this.requestTimestamp + "</RequestDateTime>");
		s.append("<Phone>" + escapeXml(this.phone) + "</Phone>");
		if (this.smsRequested)
			s.append("<IfSmsRequest>1</IfSmsRequest>");
		else
			s.append("<IfSmsRequest>0</IfSmsRequest>");
		// A null smsPhone gives an empty element. A set one is escaped, so & or < in it becomes an
		// entity instead of markup.
		if (this.smsPhone == null)
			s.append("<SmsPhone></SmsPhone>");
		else
			s.append("<SmsPhone>" + escapeXml(this.smsPhone) + "</SmsPhone>");
		if (this.smsProvider == null)
			s.append("<SmsProvider></SmsProvider>");
		else
			s.append("<SmsProvider>" + this.smsProvider + "</SmsProvider>");
		s.append("<LanguageId>" + this.languageId + "</LanguageId>");
		s.append("<fitnessID>" + this.fitnessId + "</fitnessID>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
