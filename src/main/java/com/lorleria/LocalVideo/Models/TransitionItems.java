package com.lorleria.LocalVideo.Models;

import android.graphics.Bitmap;

public class TransitionItems {
    private String name;
    private e.g.a.b_2.b_3 photoMovieType;
    private Bitmap image;

    public TransitionItems(String name, e.g.a.b_2.b_3 photoMovieType, Bitmap image) {
        this.name = name;
        this.photoMovieType = photoMovieType;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public e.g.a.b_2.b_3 getPhotoMovieType() {
        return photoMovieType;
    }

    public Bitmap getImage() {
        return image;
    }
}
