package com.tornelia.GrandCasino.android.ice;

/**
 * Styleable attribute set holding the gallery item background.
 */
public final class GalleryStyleable 
{

    /**
     * Single attribute, so the gallery item background is read at index 0.
     */
    public static final int galleryItemBackgroundAttrs[] = {
        android.R.attr.galleryItemBackground
    };
	
}
