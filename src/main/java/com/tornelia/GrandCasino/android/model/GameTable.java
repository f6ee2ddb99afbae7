package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable table record. capacity is a string, while minBet, maxBet and limit are doubles.
 */
public final class GameTable implements Serializable {
    private String tableId;
    private String tableName;
    private String section;
    private String capacity;
    private double minBet;
    private String dealer;
    private double maxBet;
    private String status;
    private String layout;
    private double limit;
    private String type;

    public final String getCapacity() {
        return this.capacity;
    }

    /**
     * No rule ties minBet, maxBet and limit together. A minimum above the maximum, or a negative
     * value, is stored as given.
     */
    public final void setMinBet(double d) {
        this.minBet = d;
    }

    public final void setTableId(String str) {
        this.tableId = str;
    }

    public final double getMinBet() {
        return this.minBet;
    }

    public final void setMaxBet(double d) {
        this.maxBet = d;
    }

    public final void setTableName(String str) {
        this.tableName = str;
    }

    public final String getDealer() {
        return this.dealer;
    }

    public final void setLimit(double d) {
        this.limit = d;
    }

    public final void setSection(String str) {
        this.section = str;
    }

    public final double getMaxBet() {
        return this.maxBet;
    }

    public final void setCapacity(String str) {
        this.capacity = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDealer(String str) {
        this.dealer = str;
    }

    public final String getLayout() {
        return this.layout;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final double getLimit() {
        return this.limit;
    }

    public final void setLayout(String str) {
        this.layout = str;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
