/*
 * Adds a request type, phone number and guest note to the shared guest and SMS fields, and has no
 * XML builder.
 */
package com.tornelia.GrandCasino.android.request;

public final class PlainRequest extends BaseRequest {
	public String	requestType;
	public String	phoneNumber;
	public String	guestNote;

}
