package com.tornelia.GrandCasino.android.model;

import java.io.Serializable;

/**
 * Serializable holder of a dining menu or upsell category. Setters store values as given,
 * including null, and no field is checked.
 */
public final class Contact implements Serializable {

    private String id;
    private String name;
    private String imageUrl;
    private String title;
    private String subTitle;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}
