package com.tornelia.GrandCasino.android.request;

public abstract class BaseRequest {
	public String	guestId;
	public String	guestName;
	public String	roomId;
	public String	languageId;
	public boolean	smsRequested;
	public String	smsPhone;
	public String	smsProvider;
}
