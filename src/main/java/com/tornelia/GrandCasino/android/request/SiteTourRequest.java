/*
 * Serializes a site-tour booking into one ResRequest XML string. It writes phone, gift choice,
 * party size, this class's own time string and RequestDate, then the SMS options, LanguageId and
 * SiteTourID.
 */
package com.tornelia.GrandCasino.android.request;

public final class SiteTourRequest extends GenericRequest {
	/**
	 * partySizes lists the party-size choices 1 to 9 as strings; toXml does not check partSize
	 * against it.
	 */
	public static final String[]	partySizes	= { "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	public String					phone;
	public String					partSize;
	public String					giftChoice;
	public String					time;
	public String					siteTourId;

	@Override
	public final String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		s.append("<GuestId>"+ this.guestId +"</GuestId>");
		s.append("<GuestName>"+ escapeXml(this.guestName) +"</GuestName>");
		s.append("<RoomID>"+ escapeXml(this.roomId) +"</RoomID>");
		s.append("<Phone>"+ escapeXml(this.phone) +"</Phone>");
		s.append("<GiftChoice>"+ escapeXml(this.giftChoice) +"</GiftChoice>");
		s.append("<partSize>"+ this.partSize +"</partSize>");
		// time is a field of this class, separate from the inherited requestTime. It is escaped,
		// while partSize above is not.
		s.append("<Time>"+ escapeXml(this.time) +"</Time>");
		s.append("<RequestDate>"+ this.requestDate +"</RequestDate>");
		if (this.smsRequested)
			s.append("<IfSmsRequest>1</IfSmsRequest>");
		else
			s.append("<IfSmsRequest>0</IfSmsRequest>");
		if (this.smsPhone == null)
			s.append("<SmsPhone></SmsPhone>");
		else
			s.append("<SmsPhone>"+ escapeXml(this.smsPhone) +"</SmsPhone>");
		if (this.smsProvider == null)
			s.append("<SmsProvider></SmsProvider>");
		else
			s.append("<SmsProvider>" + this.smsProvider + "</SmsProvider>");
		s.append("<LanguageId>"+ this.languageId +"</LanguageId>");
		s.append("<SiteTourID>"+ this.siteTourId +"</SiteTourID>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
