/*
 * Holds one group of modifier options with its id, its title, its min, max and free limits as
 * strings, running totals and an active flag. compareTo sorts groups by id, while equals and
 * hashCode together decide which groups count as the same, so a group can be sorted or used as a
 * hash key. Setters store what they receive, including the options list object itself.
 */
package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ModifierGroup
implements Serializable,
Comparable {
    private double totalPrice;
    private String title;
    private String groupId;
    /**
     * min, max and free are kept as strings and never parsed here, so nothing ensures that min is
     * at most max.
     */
    private String min;
    private String max;
    private boolean active;
    private double totalTax;
    /**
     * setOptions stores the caller's list object itself, so later changes to that list are seen
     * through getOptions and toString.
     */
    private ArrayList<ModifierInfo> options;

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setOptions(ArrayList<ModifierInfo> options) {
        this.options = options;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getMin() {
        return this.min;
    }

    public final void setMin(String min) {
        this.min = min;
    }

    // Orders groups by their group id text.
    @Override
    public final int compareTo(Object object) {
        // The cast throws ClassCastException for an argument that is not a group, and a null
        // groupId on either side throws NullPointerException. Strings compare by character code,
        // so id "10" sorts before id "9".
        ModifierGroup other = (ModifierGroup)object;
        // Groups with equal ids compare as 0 even when equals is false on title or limits, so a
        // TreeSet or TreeMap keeps only one of them.
        return this.groupId.compareTo(other.groupId);
    }

    public final String getMax() {
        return this.max;
    }

    public final void setMax(String max) {
        this.max = max;
    }
    private String free;

    public final String getFree() {
        return this.free;
    }

    public final void setFree(String free) {
        this.free = free;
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
        if (object instanceof ModifierGroup) {
            ModifierGroup modifierGroup = (ModifierGroup)object;
            // groupId is matched case-sensitively and the other strings ignore case. totalPrice,
            // totalTax, active and options take no part. A null string on this side throws
            // NullPointerException, while one on the other side yields false.
            equal = this.groupId.equals(modifierGroup.groupId) && this.title.equalsIgnoreCase(modifierGroup.title) && this.free.equalsIgnoreCase(modifierGroup.free) && this.min.equalsIgnoreCase(modifierGroup.min) && this.max.equalsIgnoreCase(modifierGroup.max);
            return equal;
        }
        equal = false;
        return equal;
    }

    // Equal groups share their group id, which equals compares exactly.
    @Override
    public final int hashCode() {
        return this.groupId == null ? 0 : this.groupId.hashCode();
    }

    public final ArrayList<ModifierInfo> getOptions() {
        return this.options;
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return "ModifierGroupBean [ModGrpId=" + this.groupId + ", Title=" + this.title + ", Min=" + this.min + ", Max=" + this.max + ", Free=" + this.free + ", mAMInfoBeans=" + this.options + "]";
    }
}
