package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable session holder. Every setter stores its argument as given, so null strings and
 * negative or NaN amounts are kept without complaint.
 */
public final class SessionInfo implements Serializable {
    private String token;
    private String userId;
    private int status;
    private double balance;
    private double bonus;
    private double credit;
    private double points;
    private String name;
    private String email;
    private String phone;
    private String address;
    private String city;
    private boolean loggedIn;
    private int level;
    private String avatarUrl;

    public final String getToken() {
        return this.token;
    }

    public final void setBalance(double d) {
        this.balance = d;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    /**
     * Storing a token leaves loggedIn unchanged. The two are set independently.
     */
    public final void setToken(String str) {
        this.token = str;
    }

    public final void setLoggedIn(boolean z) {
        this.loggedIn = z;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setBonus(double d) {
        this.bonus = d;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setCredit(double d) {
        this.credit = d;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * status starts at 0 and becomes 1 only here. No method in this class moves it to any other
     * value.
     */
    public final void activate() {
        this.status = 1;
    }

    public final void setPoints(double d) {
        this.points = d;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final double getBonus() {
        return this.bonus;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final double getCredit() {
        return this.credit;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final double getPoints() {
        return this.points;
    }

    public final void setAvatarUrl(String str) {
        this.avatarUrl = str;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }
}
