package com.lorleria.LocalVideo.Models;

import android.graphics.Bitmap;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

/**
 * One transition choice: the name and bitmap TransitionAdapter shows, and the PhotoMovieType it
 * stores in VariablesModel when tapped. All three fields are fixed in the constructor.
 */
public class TransitionItems {
    private String name;
    private PhotoMovieType photoMovieType;
    private Bitmap image;

    public TransitionItems(String name, PhotoMovieType photoMovieType, Bitmap image) {
        this.name = name;
        this.photoMovieType = photoMovieType;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public PhotoMovieType getPhotoMovieType() {
        return photoMovieType;
    }

    public Bitmap getImage() {
        return image;
    }
}
