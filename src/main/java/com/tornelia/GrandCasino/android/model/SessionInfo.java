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

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Storing a token leaves loggedIn unchanged. The two are set independently.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setCredit(double credit) {
        this.credit = credit;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * status starts at 0 and becomes 1 only here. No method in this class moves it to any other
     * value.
     */
    public final void activate() {
        this.status = 1;
    }

    public final void setPoints(double points) {
        this.points = points;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final double getBonus() {
        return this.bonus;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getCredit() {
        return this.credit;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final double getPoints() {
        return this.points;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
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
