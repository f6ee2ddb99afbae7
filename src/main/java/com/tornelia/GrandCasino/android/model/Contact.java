package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable address holder. Setters store values as given, including null, and no field is
 * checked.
 */
public final class Contact implements Serializable {

    private String street;
    private String city;
    private String zip;
    private String country;
    private String phone;

    public final String getStreet() {
        return street;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getZip() {
        return zip;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

}
