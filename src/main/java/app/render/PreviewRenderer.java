/*
 * Base type for renderers that supply a preview bitmap and can release it.
 */
package app.render;

import android.graphics.Bitmap;

public abstract class PreviewRenderer {
    public abstract Bitmap getBitmap();
    public abstract void recycle();
}
