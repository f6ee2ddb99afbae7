/*
 * Serializes a train-ticket request into one ResRequest XML string. It writes guest and room, the
 * left phone number, and RailwayDate and RailwayTime from the inherited date and time. Then come
 * RequestDateTime, departure, arrival and passenger count, the SMS options and LanguageId.
 */
package com.tornelia.GrandCasino.android.request;

public final class TrainTicketRequest extends GenericRequest {
	public String	leftPhoneNumber;
	public String	departure;
	public String	arrival;
	public String	passengers;

	@Override
	public final String toXml() {
		StringBuffer s = new StringBuffer();
		s.append("<ResRequest>");
		s.append("<GuestId>"+ this.guestId +"</GuestId>");
		s.append("<GuestName>"+ escapeXml(this.guestName) +"</GuestName>");
		s.append("<RoomID>"+ escapeXml(this.roomId) +"</RoomID>");
		// leftPhoneNumber is sent under the element name phoneLeftNumber, with the two words
		// swapped.
		s.append("<phoneLeftNumber>"+ escapeXml(this.leftPhoneNumber) +"</phoneLeftNumber>");
		s.append("<RailwayDate>"+ this.requestDate +"</RailwayDate>");
		s.append("<RailwayTime>"+ this.requestTime +"</RailwayTime>");
		s.append("<RequestDateTime>"+ this.requestDateTime +"</RequestDateTime>");
		s.append("<Departure>"+ escapeXml(this.departure) +"</Departure>");
		s.append("<Arrival>"+ escapeXml(this.arrival) +"</Arrival>");
		// passengers is a String and is escaped like the other free-text fields, with no numeric
		// check.
		s.append("<Passengers>"+ escapeXml(this.passengers) +"</Passengers>");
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
			s.append("<SmsProvider>"+ this.smsProvider +"</SmsProvider>");
		s.append("<LanguageId>"+ this.languageId +"</LanguageId>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
