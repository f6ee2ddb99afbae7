/*
 * Holds one selectable modifier option: its id and name, weight, price and tax as strings, totals
 * as doubles, active, checked and selected flags, and the modifier groups nested under it. Sorting
 * goes through compareTo, which parses the weight and price strings on every comparison, while
 * equals and hashCode decide which options count as the same. selected is kept apart from checked,
 * and only select() changes it, and only to true.
 */
package com.tornelia.GrandCasino.android.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public final class ModifierInfo
implements Serializable,
Comparable {
    /**
     * setGroups stores the caller's list object itself, so changes to that list are seen through
     * getGroups and toString.
     */
    private ArrayList<ModifierGroup> groups;
    private double totalPrice;
    private String itemId;
    private String itemName;
    private String weight;
    /**
     * price, weight and tax are strings while totalPrice and totalTax are doubles. compareTo
     * parses weight and price, so both must be valid Double.parseDouble input whenever instances
     * are sorted.
     */
    private String price;
    private String tax;
    private boolean active;
    private boolean checked;
    private double totalTax;
    private boolean selected;

    public final String getItemId() {
        return this.itemId;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setGroups(ArrayList<ModifierGroup> groups) {
        this.groups = groups;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }

    // Orders by weight descending, then by price ascending.
    @Override
    public final int compareTo(Object object) {
        int n;
        ModifierInfo other = (ModifierInfo)object;
        // Worked example: an own weight of 2 and another of 5 give Double.compare(5, 2) = 1, so
        // the heavier option sorts first. A null string throws NullPointerException and text that
        // is not a number throws NumberFormatException, which aborts the whole sort.
        double otherValue = Double.parseDouble(other.weight);
        double ownWeight = Double.parseDouble(this.weight);
        // On equal weights, a price of 4.5 here and 1.0 there give Double.compare(4.5, 1.0) = 1,
        // so the cheaper option comes first. Double.compare counts 0.0 and -0.0 as different and
        // NaN as equal to itself.
        if (Double.compare(otherValue, ownWeight) == 0) {
            otherValue = Double.parseDouble(other.price);
            n = Double.compare(Double.parseDouble(this.price), otherValue);
        } else {
            n = Double.compare(otherValue, ownWeight);
        }
        return n;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getTax() {
        return this.tax;
    }

    public final void setTax(String tax) {
        this.tax = tax;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal;
        if (object == null) {
            equal = false;
            return equal;
        }
        if (this == object) {
            equal = true;
            return equal;
        }
        if (object instanceof ModifierInfo) {
            ModifierInfo modifierInfo = (ModifierInfo)object;
            // Only active, checked and five strings compared ignoring case take part. totalPrice,
            // totalTax, selected and groups do not. A null string on this side throws
            // NullPointerException.
            equal = this.active == modifierInfo.active && this.checked == modifierInfo.checked && this.itemId.equalsIgnoreCase(modifierInfo.itemId) && this.itemName.equalsIgnoreCase(modifierInfo.itemName) && this.price.equalsIgnoreCase(modifierInfo.price) && this.tax.equalsIgnoreCase(modifierInfo.tax) && this.weight.equalsIgnoreCase(modifierInfo.weight);
            if (equal) {
                // Each call that finds two distinct options equal writes an error-level log line
                // under this tag, including calls made by list lookups such as contains or
                // indexOf.
                Log.e("ModifierInfoBean", "equals");
            }
            return equal;
        }
        equal = false;
        return equal;
    }

    // Equal options share their item id, which equals compares ignoring case, so it is hashed in
    // lower case.
    @Override
    public final int hashCode() {
        return this.itemId == null ? 0 : this.itemId.toLowerCase(Locale.ROOT).hashCode();
    }

    public final ArrayList<ModifierGroup> getGroups() {
        return this.groups;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * No method sets selected back to false, so an option stays selected for the life of the
     * object once this is called.
     */
    public final void select() {
        this.selected = true;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final double getTotalTax() {
        return this.totalTax;
    }

    @Override
    public final String toString() {
        return "ModifierInfoBean [ItemId=" + this.itemId + ", ItemName=" + this.itemName + ", Weight=" + this.weight + ", Price=" + this.price + ", Tax=" + this.tax + ", mAMGroupBeans=" + this.groups + ", mActive=" + this.active + ", mChecked=" + this.checked + "]";
    }
}
