/*
 * Holds one cart line as a mutable, serializable record: the item's id and name, a quantity, a
 * price and a tax, line totals, where the item sits in the menu, a free-text instruction, an
 * upsell flag, a lead time and a minimum. Values arrive only through setters and activate(), and
 * getters return them unchanged, so nothing is derived from anything else.
 */
package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable cart line holder. Every setter stores its argument as given, so null strings and
 * negative or NaN amounts are kept without complaint.
 */
public final class SessionInfo implements Serializable {
    private String itemId;
    private String itemName;
    private int quantity;
    /**
     * price and tax are stored apart from totalPrice and totalTax, and nothing multiplies them by
     * quantity: with a price of 2.5 and quantity 1 after activate(), totalPrice stays 0.0 until
     * setTotalPrice is called.
     */
    private double price;
    private double tax;
    private double totalPrice;
    private double totalTax;
    /**
     * category and the three menu strings are set independently, so nothing checks that
     * subMenuName matches subMenuId or that the sub-menu belongs to topMenuId.
     */
    private String category;
    private String subMenuName;
    private String subMenuId;
    private String topMenuId;
    private String instruction;
    private boolean upsell;
    /**
     * leadTime is an int here but a string in GameTable, so moving a value between the two needs a
     * parse or format step outside both classes.
     */
    private int leadTime;
    /**
     * minimum is a string that this class never parses, so no numeric form or range is enforced.
     */
    private String minimum;

    public final String getItemId() {
        return this.itemId;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setLeadTime(int leadTime) {
        this.leadTime = leadTime;
    }

    /**
     * Storing an itemId leaves upsell unchanged. The two are set independently.
     */
    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final void setTax(double tax) {
        this.tax = tax;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * quantity starts at 0 and becomes 1 only here. No method in this class moves it to any other
     * value.
     */
    public final void activate() {
        this.quantity = 1;
    }

    public final void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public final void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public final double getTax() {
        return this.tax;
    }

    public final void setTopMenuId(String topMenuId) {
        this.topMenuId = topMenuId;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public final double getTotalTax() {
        return this.totalTax;
    }

    public final void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getSubMenuName() {
        return this.subMenuName;
    }

    public final String getSubMenuId() {
        return this.subMenuId;
    }

    public final String getTopMenuId() {
        return this.topMenuId;
    }

    public final String getInstruction() {
        return this.instruction;
    }

    public final boolean isUpsell() {
        return this.upsell;
    }

    public final int getLeadTime() {
        return this.leadTime;
    }

    public final String getMinimum() {
        return this.minimum;
    }
}
