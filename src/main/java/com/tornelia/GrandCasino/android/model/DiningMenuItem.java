/*
 * Holds one dining menu entry as plain fields behind getters and setters; nothing is validated or
 * derived, so each getter returns exactly what its setter last stored. Price is the only numeric
 * field, while taxes, minimum, lead time and the nutrition figures stay strings, so any conversion
 * to numbers is left to callers. All fields are strings, a double or a boolean, so Java
 * serialization can write an instance whole.
 */
package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable menu entry with Object identity equality. Two instances with the same id stay
 * distinct in sets and in list lookups.
 */
public final class DiningMenuItem implements Serializable {
    private String id;
    private String name;
    /**
     * Defaults to 0.0, so an item whose price was never set reads as free.
     */
    private double price;
    /**
     * Kept as text, like minimum and leadTime below; the class never parses it.
     */
    private String taxes;
    private String minimum;
    private String category;
    private String description;
    private String leadTime;
    private String imageUrl;
    private boolean nutritionAvailable;
    /**
     * Calories, fat and carbs are set independently of nutritionAvailable; neither
     * isNutritionAvailable nor the setters check that they agree.
     */
    private String calories;
    private String fat;
    private String carbs;

    /**
     * Returns null until setId is called.
     */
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
     * nutritionAvailable defaults to false, so a new item reads as having no nutrition info until
     * this is called with true.
     */
    public final void setNutritionAvailable(boolean nutritionAvailable) {
        this.nutritionAvailable = nutritionAvailable;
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

    public final void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public final String getTaxes() {
        return this.taxes;
    }

    public final void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public final String getMinimum() {
        return this.minimum;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    /**
     * Returns the raw string, possibly null; any arithmetic must parse it first.
     */
    public final String getLeadTime() {
        return this.leadTime;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setCalories(String calories) {
        this.calories = calories;
    }

    public final void setFat(String fat) {
        this.fat = fat;
    }

    public final boolean isNutritionAvailable() {
        return this.nutritionAvailable;
    }

    public final String getCalories() {
        return this.calories;
    }

    public final void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public final String getFat() {
        return this.fat;
    }

    public final String getCarbs() {
        return this.carbs;
    }
}
