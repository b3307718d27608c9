package com.lorleria.LocalVideo.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws a list of stickers over its children and lets one finger drag them.
 * ACTION_DOWN picks the sticker under the finger, ACTION_MOVE shifts it by the distance moved
 * since the last event, and ACTION_UP reports either a drag or a click to the listener. lastX and
 * lastY carry the previous touch point between events, and moved carries whether the gesture
 * became a drag.
 */
public class StickerView extends FrameLayout {

    /**
     * Kept in add order, which is also draw order, so later stickers appear on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    /**
     * While true, touches go straight to FrameLayout and no sticker moves.
     */
    private boolean locked;
    /**
     * While true, every move keeps at least half of the sticker's width and height inside the
     * view.
     */
    private boolean constrained;
    private boolean moved;
    private float lastX;
    private float lastY;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker: a 200 by 100 sticker in a 1080 by 1920 view starts at (440, 910).
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Stickers are drawn after the children, so they always cover them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            // save and restore undo each translate, so every sticker draws with its own top-left
            // corner at the canvas origin.
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared before the search so a touch on empty space leaves nothing selected.
                currentSticker = null;
                for (Sticker sticker : stickers) {
                    if (sticker.contains(event.getX(), event.getY())) {
                        // The loop does not stop at the first hit, so the last matching sticker
                        // wins, and that is the one drawn on top.
                        currentSticker = sticker;
                    }
                }
                if (currentSticker == null) {
                    // Touches that miss every sticker are handled by FrameLayout as usual.
                    return super.onTouchEvent(event);
                }
                moved = false;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(currentSticker);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event, so lastX and lastY have to be
                // updated after every event.
                currentSticker.x += event.getX() - lastX;
                currentSticker.y += event.getY() - lastY;
                if (constrained) {
                    // With a 200-wide sticker in a 1080-wide view, x is held between -100 and 980.
                    currentSticker.x = Math.max(-currentSticker.getWidth() / 2f, Math.min(currentSticker.x, getWidth() - currentSticker.getWidth() / 2f));
                    currentSticker.y = Math.max(-currentSticker.getHeight() / 2f, Math.min(currentSticker.y, getHeight() - currentSticker.getHeight() / 2f));
                }
                moved = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // One move event is enough to count as a drag; an ACTION_UP with no moves is
                // reported as a click.
                if (onStickerOperationListener != null && moved) {
                    onStickerOperationListener.onStickerDragFinished(currentSticker);
                } else if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerClicked(currentSticker);
                }
                break;
        }
        // Stored after every handled event, including ACTION_DOWN, so the first move measures from
        // where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
