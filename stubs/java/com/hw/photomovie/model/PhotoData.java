// Stand-in for the photo-movie engine's photo (PhotoData): a photo whose bitmap is loaded by prepare().
package com.hw.photomovie.model;

import android.graphics.Bitmap;

public abstract class PhotoData {

    protected Bitmap bitmap;

    public abstract boolean prepare();

    public Bitmap bitmap() {
        return bitmap;
    }
}
