package com.lorleria.LocalVideo.Models;

import android.graphics.Bitmap;

/**
 * Pairs a preview Bitmap with its name; both are fixed at construction.
 */
public class Images_preview_Model {
    private Bitmap image;
    private String name;

    public Images_preview_Model(Bitmap image, String name) {
        this.image = image;
        this.name = name;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
