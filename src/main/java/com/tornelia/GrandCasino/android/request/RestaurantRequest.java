/*
 * Serializes a table reservation into one ResRequest XML string. It writes guest, restaurant id,
 * hour, minute, AM/PM, day and party size, then the SMS options, the local requestTimestamp and
 * LanguageId.
 */
package com.tornelia.GrandCasino.android.request;

public final class RestaurantRequest extends GenericRequest {
	public String	restaurantId;
	public String	peopleNumber;
	public String	requestTimestamp;

	@Override
	public final String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		// No room element is written here; roomId and requestDate are not read, and the date comes
		// from requestDay instead.
		s.append("<GuestId>" + this.guestId + "</GuestId>");
		s.append("<GuestName>" + escapeXml(this.guestName) + "</GuestName>");
		s.append("<RestaurantId>" + this.restaurantId + "</RestaurantId>");
		s.append("<RequestHour>" + this.requestHour + "</RequestHour>");
		s.append("<RequestMinute>" + this.requestMinute + "</RequestMinute>");
		s.append("<RequestAMPM>" + this.requestAmPm + "</RequestAMPM>");
		s.append("<RequestDay>" + this.requestDay + "</RequestDay>");
		// peopleNumber is text, so it is escaped, not checked as a number.
		s.append("<PeopleNumber>" + escapeXml(this.peopleNumber) + "</PeopleNumber>");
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
		s.append("<RequestDateTime>" + this.requestTimestamp + "</RequestDateTime>");
		s.append("<LanguageId>" + this.languageId + "</LanguageId>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
