/*
 * Holds a dining store's settings as a mutable, serializable record: names, a notify group, an
 * order lead time, a tax rate, and a service fee and a gratuity, each described by a sign, a value
 * and a taxable marker. Setters assign their fields directly and getters return them, with no
 * parsing or checking.
 */
package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable dining store settings record. leadTime is a string, while taxRate,
 * serviceFeeValue and gratuityValue are doubles.
 */
public final class GameTable implements Serializable {
    private String storeName;
    private String storeTitle;
    private String notifyGroup;
    private String leadTime;
    /**
     * taxRate starts at 0.0, and the code fixes no scale for it, so whether it holds a fraction or
     * a percentage is left to the callers.
     */
    private double taxRate;
    /**
     * The service fee is split over three fields, and serviceFeeSign and serviceFeeTaxable are
     * free strings that this class never interprets or limits to particular values.
     */
    private String serviceFeeSign;
    private double serviceFeeValue;
    private String serviceFeeTaxable;
    /**
     * The gratuity has the same three-field shape as the service fee, and setting one group never
     * touches the other.
     */
    private String gratuitySign;
    private double gratuityValue;
    private String gratuityTaxable;

    public final String getLeadTime() {
        return this.leadTime;
    }

    /**
     * No rule ties taxRate, serviceFeeValue and gratuityValue together. A negative value is stored
     * as given.
     */
    public final void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final double getTaxRate() {
        return this.taxRate;
    }

    public final void setServiceFeeValue(double serviceFeeValue) {
        this.serviceFeeValue = serviceFeeValue;
    }

    public final void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public final String getServiceFeeSign() {
        return this.serviceFeeSign;
    }

    public final void setGratuityValue(double gratuityValue) {
        this.gratuityValue = gratuityValue;
    }

    public final void setNotifyGroup(String notifyGroup) {
        this.notifyGroup = notifyGroup;
    }

    public final double getServiceFeeValue() {
        return this.serviceFeeValue;
    }

    public final void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    public final String getServiceFeeTaxable() {
        return this.serviceFeeTaxable;
    }

    public final void setServiceFeeSign(String serviceFeeSign) {
        this.serviceFeeSign = serviceFeeSign;
    }

    public final String getGratuitySign() {
        return this.gratuitySign;
    }

    public final void setServiceFeeTaxable(String serviceFeeTaxable) {
        this.serviceFeeTaxable = serviceFeeTaxable;
    }

    public final double getGratuityValue() {
        return this.gratuityValue;
    }

    public final void setGratuitySign(String gratuitySign) {
        this.gratuitySign = gratuitySign;
    }

    public final String getGratuityTaxable() {
        return this.gratuityTaxable;
    }

    public final void setGratuityTaxable(String gratuityTaxable) {
        this.gratuityTaxable = gratuityTaxable;
    }
}
