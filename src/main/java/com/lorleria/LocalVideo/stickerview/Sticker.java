package com.lorleria.LocalVideo.stickerview;

import android.graphics.Canvas;

/**
 * Base for items placed on a StickerView. x and y are the top-left corner in the view's
 * coordinates and are written by StickerView.
 */
public abstract class Sticker {

    float x;
    float y;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    boolean contains(float touchX, float touchY) {
        // Both edges count as inside, so a 100-wide sticker at x 50 is hit anywhere from 50 to
        // 150.
        return touchX >= x && touchX <= x + getWidth() && touchY >= y && touchY <= y + getHeight();
    }
}
