/*
 * Holds one guest booking as a mutable, serializable record: who the guest is and their room, when
 * the request was made, whether and where an SMS should go, the language, the party size and the
 * money amounts. Each setter assigns its field directly and each getter returns it, so nothing is
 * validated, copied or computed. No serialVersionUID is declared, so Java derives one from the
 * class shape, and adding, removing or retyping a field stops older serialized bookings from being
 * read back.
 */
package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable booking record. total is stored, not derived, so changing subtotal, gratuity,
 * deliveryFee or tax leaves it untouched.
 */
public final class Booking implements Serializable {
    private String guestId;
    private String guestName;
    private String roomNumber;
    /**
     * requestDateTime is held as a string beside the long timestamp. Nothing here converts one to
     * the other or keeps them consistent.
     */
    private String requestDateTime;
    /**
     * timestamp stays 0 until setTimestamp is called, and the code fixes no unit or epoch for it.
     */
    private long timestamp;
    private boolean smsRequested;
    private String smsPhone;
    private String smsProviderName;
    /**
     * smsProvider and smsProviderName are two separate strings with their own setters, and storing
     * one leaves the other as it was.
     */
    private String smsProvider;
    private String languageId;
    /**
     * The four amounts start at 0.0 and are binary doubles, so their sum can differ from total by
     * rounding: a subtotal of 0.1 plus a tax of 0.2 adds to 0.30000000000000004, not 0.3.
     */
    private double subtotal;
    private double gratuity;
    private double deliveryFee;
    private double tax;
    private double total;
    /**
     * numPeople is a string, so no count range is enforced, and any text, an empty string or null
     * is kept as given.
     */
    private String numPeople;

    public final String getGuestId() {
        return this.guestId;
    }

    public final void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    /**
     * smsRequested and smsProviderName are separate fields, and setting one does not change the
     * other.
     */
    public final void setSmsRequested(boolean smsRequested) {
        this.smsRequested = smsRequested;
    }

    public final String getGuestName() {
        return this.guestName;
    }

    public final void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public final void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public final String getRoomNumber() {
        return this.roomNumber;
    }

    public final void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public final void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public final String getRequestDateTime() {
        return this.requestDateTime;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final void setRequestDateTime(String requestDateTime) {
        this.requestDateTime = requestDateTime;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

    public final void setSmsPhone(String smsPhone) {
        this.smsPhone = smsPhone;
    }

    public final void setSmsProviderName(String smsProviderName) {
        this.smsProviderName = smsProviderName;
    }

    public final boolean isSmsRequested() {
        return this.smsRequested;
    }

    public final String getSmsPhone() {
        return this.smsPhone;
    }

    public final void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public final String getSmsProviderName() {
        return this.smsProviderName;
    }

    public final void setNumPeople(String numPeople) {
        this.numPeople = numPeople;
    }

    public final String getLanguageId() {
        return this.languageId;
    }

    public final void setSmsProvider(String smsProvider) {
        this.smsProvider = smsProvider;
    }

    public final double getSubtotal() {
        return this.subtotal;
    }

    public final double getGratuity() {
        return this.gratuity;
    }

    public final double getDeliveryFee() {
        return this.deliveryFee;
    }

    public final double getTax() {
        return this.tax;
    }

    public final double getTotal() {
        return this.total;
    }

    public final String getNumPeople() {
        return this.numPeople;
    }

    public final String getSmsProvider() {
        return this.smsProvider;
    }
}
