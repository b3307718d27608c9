// Stand-in for the photo-movie engine's OpenGL ES 2 canvas (GLES20Canvas): with no GL here it draws into a bitmap
// of the surface's size, and its buffer and texture calls have nothing to do.
package com.hw.photomovie.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class GLES20Canvas implements GLESCanvas {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Canvas canvas;

    public Bitmap bitmap() {
        return bitmap;
    }

    @Override
    public void setSize(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public void clear() {
        canvas.drawColor(Color.BLACK);
    }

    @Override
    public void draw(Bitmap source, RectF target, float alpha) {
        paint.setAlpha((int) (alpha * 255));
        canvas.drawBitmap(source, null, target, paint);
    }

    /**
     * save and restore do nothing in this stub, unlike the library's canvas, which saves the
     * transform and alpha state here and restore brings it back.
     */
    @Override
    public void save() {
    }

    @Override
    public void restore() {
    }

    @Override
    public void releaseTextures() {
    }

    @Override
    public void drawTexture(FboTexture texture, int x, int y, int width, int height) {
    }
}
