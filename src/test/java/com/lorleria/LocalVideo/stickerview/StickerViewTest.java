/*
 * Checks a sticker view on a fixed 200 by 200 layout: adding a drawable sticker centres it, a
 * touch drag moves it by the finger's offset, locking stops later drags, and drawing paints the
 * sticker only where it ended up. The drag helper sends a down, move and up sequence through
 * dispatchTouchEvent, so the view's own touch handling does the moving.
 */
package com.lorleria.LocalVideo.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.lorleria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    @Test
    public void addedStickerIsCentredDrawnAndDraggedUntilLocked() {
        Context context = RuntimeEnvironment.getApplication();
        StickerView stickerView = new StickerView(context);
        // A fixed 200-pixel square gives the centring and the pixel checks known bounds.
        stickerView.layout(0, 0, 200, 200);
        Sticker sticker = new DrawableSticker(ContextCompat.getDrawable(context, R.drawable.flo_2));
        stickerView.addSticker(sticker);
        // 84 is the centred left edge for this drawable in the 200-pixel view; the y checks below
        // imply the top edge also starts at 84.
        assertEquals(84f, sticker.x, 0f);

        // The finger moves by (+50, +20), so the sticker goes from 84 to 134 across and from 84 to
        // 104 down.
        drag(stickerView, 100, 100, 150, 120);
        stickerView.setLocked(true);
        // While locked this drag is ignored, so the positions below still reflect only the first
        // drag.
        drag(stickerView, 150, 120, 10, 10);
        assertEquals(134f, sticker.x, 0f);
        assertEquals(104f, sticker.y, 0f);

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));
        // (150,120) is where the finger left the sticker, so it must be painted; (10,10) lies
        // outside it and stays transparent, which shows the locked drag did not move it.
        assertNotEquals(0, bitmap.getPixel(150, 120));
        assertEquals(0, bitmap.getPixel(10, 10));
    }

    private static void drag(StickerView stickerView, float fromX, float fromY, float toX, float toY) {
        // Each event uses 0 for downTime, eventTime and meta state; the closing UP ends the
        // gesture so the next drag starts fresh.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
