package com.lorleria.LocalVideo.Models;

import android.graphics.Bitmap;

public class TransitionItems {
    private String name;
    private Object photoMovieType;
    private Bitmap image;

    public TransitionItems(String name, Object photoMovieType, Bitmap image) {
        this.name = name;
        this.photoMovieType = photoMovieType;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Object getPhotoMovieType() {
        return photoMovieType;
    }

    public Bitmap getImage() {
        return image;
    }
}
