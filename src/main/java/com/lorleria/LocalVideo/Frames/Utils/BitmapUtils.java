/*
 * Opens a content or file Uri through the ContentResolver and decodes it into a Bitmap in one
 * pass.
 */
package com.lorleria.LocalVideo.Frames.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns null when the image can't be opened or decoded.
     */
    public static Bitmap getBitmapFromGallery(Context context, Uri path) {
        // try-with-resources closes the stream whether decoding succeeds or fails; an unopenable
        // Uri throws an IOException that the catch turns into null.
        try (InputStream in = context.getContentResolver().openInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
