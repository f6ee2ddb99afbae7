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
		s.append("<GuestName>"+ this.guestName +"</GuestName>");
		s.append("<RoomID>"+ this.roomId +"</RoomID>");
		s.append("<phoneLeftNumber>"+ this.leftPhoneNumber +"</phoneLeftNumber>");
		s.append("<RailwayDate>"+ this.requestDate +"</RailwayDate>");
		s.append("<RailwayTime>"+ this.requestTime +"</RailwayTime>");
		s.append("<RequestDateTime>"+ this.requestDateTime +"</RequestDateTime>");
		s.append("<Departure>"+ this.departure +"</Departure>");
		s.append("<Arrival>"+ this.arrival +"</Arrival>");
		s.append("<Passengers>"+ this.passengers +"</Passengers>");
		if (this.smsRequested)
			s.append("<IfSmsRequest>1</IfSmsRequest>");
		else
			s.append("<IfSmsRequest>0</IfSmsRequest>");
		if (this.smsPhone == null)
			s.append("<SmsPhone></SmsPhone>");
		else
			s.append("<SmsPhone>"+ this.smsPhone +"</SmsPhone>");
		if (this.smsProvider == null)
			s.append("<SmsProvider></SmsProvider>");
		else
			s.append("<SmsProvider>"+ this.smsProvider +"</SmsProvider>");
		s.append("<LanguageId>"+ this.languageId +"</LanguageId>");
		s.append("</ResRequest>");
		return s.toString();
	}
}
