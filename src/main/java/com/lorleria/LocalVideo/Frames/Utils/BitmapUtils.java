package com.lorleria.LocalVideo.Frames.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;

public class BitmapUtils {

    /**
     * Returns null when the image can't be opened or decoded.
     */
    public static Bitmap getBitmapFromGallery(Context context, Uri path) {
        try {
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
