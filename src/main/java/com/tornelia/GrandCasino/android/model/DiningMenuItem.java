package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable menu entry with Object identity equality. Two instances with the same id stay
 * distinct in sets and in list lookups.
 */
public final class DiningMenuItem implements Serializable {
    private String id;
    private String name;
    private double price;
    private String imageUrl;
    private String thumbnail;
    private String color;
    private String size;
    private String unit;
    private String code;
    private boolean available;
    private String tag;
    private String note;
    private String label;

    public final String getId() {
        return this.id;
    }

    /**
     * Any double is accepted, including negative or NaN values.
     */
    public final void setPrice(double d) {
        this.price = d;
    }

    public final void setId(String str) {
        this.id = str;
    }

    /**
     * available defaults to false, so a new item reads as unavailable until this is called with
     * true.
     */
    public final void setAvailable(boolean z) {
        this.available = z;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setThumbnail(String str) {
        this.thumbnail = str;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setColor(String str) {
        this.color = str;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setSize(String str) {
        this.size = str;
    }

    public final String getSize() {
        return this.size;
    }

    public final void setUnit(String str) {
        this.unit = str;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    public final void setNote(String str) {
        this.note = str;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getLabel() {
        return this.label;
    }
}
