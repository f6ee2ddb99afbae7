package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable booking record. total is stored, not derived, so changing rate, tax, deposit or
 * discount leaves it untouched.
 */
public final class Booking implements Serializable {
    private String bookingId;
    private String guestName;
    private String roomNumber;
    /**
     * checkIn is held as a string beside the long timestamp. Nothing here converts one to the
     * other or keeps them consistent.
     */
    private String checkIn;
    private long timestamp;
    private boolean confirmed;
    private String notes;
    private String status;
    private String ownerId;
    private String channel;
    private double rate;
    private double tax;
    private double deposit;
    private double discount;
    private double total;
    private String comment;

    public final String getBookingId() {
        return this.bookingId;
    }

    public final void setRate(double d) {
        this.rate = d;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setBookingId(String str) {
        this.bookingId = str;
    }

    /**
     * confirmed and status are separate fields, and setting one does not change the other.
     */
    public final void setConfirmed(boolean z) {
        this.confirmed = z;
    }

    public final String getGuestName() {
        return this.guestName;
    }

    public final void setTax(double d) {
        this.tax = d;
    }

    public final void setGuestName(String str) {
        this.guestName = str;
    }

    public final String getRoomNumber() {
        return this.roomNumber;
    }

    public final void setDeposit(double d) {
        this.deposit = d;
    }

    public final void setRoomNumber(String str) {
        this.roomNumber = str;
    }

    public final String getCheckIn() {
        return this.checkIn;
    }

    public final void setDiscount(double d) {
        this.discount = d;
    }

    public final void setCheckIn(String str) {
        this.checkIn = str;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTotal(double d) {
        this.total = d;
    }

    public final void setNotes(String str) {
        this.notes = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setChannel(String str) {
        this.channel = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setComment(String str) {
        this.comment = str;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setOwnerId(String str) {
        this.ownerId = str;
    }

    public final double getRate() {
        return this.rate;
    }

    public final double getTax() {
        return this.tax;
    }

    public final double getDeposit() {
        return this.deposit;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final double getTotal() {
        return this.total;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getOwnerId() {
        return this.ownerId;
    }
}
