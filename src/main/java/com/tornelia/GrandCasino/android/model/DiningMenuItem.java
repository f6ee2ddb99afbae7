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
    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * available defaults to false, so a new item reads as unavailable until this is called with
     * true.
     */
    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final String getSize() {
        return this.size;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getLabel() {
        return this.label;
    }
}
