// Stand-in for the photo-movie engine's photo from a local file (SimplePhotoData).
package com.hw.photomovie.model;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class SimplePhotoData extends PhotoData {

    private final String path;

    public SimplePhotoData(Context context, String path, int state) {
        this.path = path;
    }

    @Override
    public boolean prepare() {
        if (bitmap == null) {
            try (FileInputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return false;
            }
        }
        return bitmap != null;
    }
}
