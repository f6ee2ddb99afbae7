package com.tornelia.GrandCasino.android.request;

public abstract class BaseRequest {
	public String	guestId;
	public String	guestName;
	public String	roomId;
	public String	languageId;
	public boolean	smsRequested;
	public String	smsPhone;
	public String	smsProvider;

	/** Escapes XML markup characters in text put into a request (typed or served); null stays null. */
	protected static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" goes first so that entities produced by later replacements are not escaped twice.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
