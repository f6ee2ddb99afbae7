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

    public final void setRate(double rate) {
        this.rate = rate;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * confirmed and status are separate fields, and setting one does not change the other.
     */
    public final void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public final String getGuestName() {
        return this.guestName;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public final String getRoomNumber() {
        return this.roomNumber;
    }

    public final void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public final void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public final String getCheckIn() {
        return this.checkIn;
    }

    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    public final void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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
