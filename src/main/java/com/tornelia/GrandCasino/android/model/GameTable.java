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
    public final void setMinBet(double minBet) {
        this.minBet = minBet;
    }

    public final void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public final double getMinBet() {
        return this.minBet;
    }

    public final void setMaxBet(double maxBet) {
        this.maxBet = maxBet;
    }

    public final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public final String getDealer() {
        return this.dealer;
    }

    public final void setLimit(double limit) {
        this.limit = limit;
    }

    public final void setSection(String section) {
        this.section = section;
    }

    public final double getMaxBet() {
        return this.maxBet;
    }

    public final void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public final String getLayout() {
        return this.layout;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final double getLimit() {
        return this.limit;
    }

    public final void setLayout(String layout) {
        this.layout = layout;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
