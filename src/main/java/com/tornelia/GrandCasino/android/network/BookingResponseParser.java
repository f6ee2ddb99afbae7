/*
 * SAX handler that reads a booking-style XML reply into strings and two flags, for callers such as
 * WebServiceClient.postXmlAndParse, which returns it after parsing. startElement and endElement
 * switch per-element flags by case-insensitive local name, and characters routes each text chunk
 * by those flags. The element named boolean is ignored as a tag, so its text falls through to the
 * literal true/false check.
 */
package com.tornelia.GrandCasino.android.network;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class BookingResponseParser extends DefaultHandler {
    /**
     * Set by a literal true/false text anywhere, and cleared again by any other non-blank text
     * outside the tracked elements; for a reply of "<boolean>true</boolean>" it ends true.
     */
    private boolean booleanResult = false;
    /**
     * Follows only literal true/false text, so unlike booleanResult it is not cleared by later
     * stray text.
     */
    private boolean booleanFlag = false;
    private boolean inStatus = false;
    private boolean inMessage = false;
    private boolean inSuccess = false;
    private boolean inMessageText = false;
    private boolean inReservationId = false;
    private String statusText = "";
    private String messageDetail = "";
    private String messageText = "";
    private String reservationId = "";

    public final boolean isBooleanResult() {
        return booleanResult;
    }

    public final boolean isBooleanFlag() {
        return booleanFlag;
    }

    public final String getMessageText() {
        return messageText;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String foundCharacter = new String(ch, start, length);
        // The literal check runs before the element flags, so a Status or Message whose text is
        // "true" sets the flags and leaves statusText or messageText unchanged.
        if (foundCharacter.equalsIgnoreCase("true")) {
            booleanResult = true;
            booleanFlag = true;
        } else if (foundCharacter.equalsIgnoreCase("false")) {
            booleanResult = false;
            booleanFlag = false;
        } else if (inMessageText) {
            messageText = messageDetail = foundCharacter;
        } else if (inReservationId) {
            reservationId = foundCharacter;
        } else if (inStatus) {
            statusText = foundCharacter;
        } else if (inMessage) {
            messageDetail = foundCharacter;
        } else if (foundCharacter.trim().length() > 0) {
            // Whitespace between the elements of an indented reply leaves the result as it is.
            booleanResult = false;
        }
    }

    public final String getReservationId() {
        return reservationId;
    }

    @Override
    public final void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if (!localName.equalsIgnoreCase("boolean")) {
            if (localName.equalsIgnoreCase("Success")) {
                inSuccess = false;
            } else if (localName.equalsIgnoreCase("Message")) {
                inMessage = false;
                inMessageText = false;
            } else if (localName.equalsIgnoreCase("ReservationId")) {
                inReservationId = false;
            } else if (localName.equalsIgnoreCase("Status")) {
                inStatus = false;
            }
        }
    }

    public final String getMessageDetail() {
        return messageDetail;
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes atts) {
        if (!localName.equalsIgnoreCase("boolean")) {
            if (localName.equalsIgnoreCase("Success")) {
                inSuccess = true;
            } else if (localName.equalsIgnoreCase("Message")) {
                inMessage = true;
                inMessageText = true;
            } else if (localName.equalsIgnoreCase("ReservationId")) {
                inReservationId = true;
            } else if (localName.equalsIgnoreCase("Status")) {
                inStatus = true;
            }
        }
    }

    public final String getStatus() {
        return statusText;
    }
}
