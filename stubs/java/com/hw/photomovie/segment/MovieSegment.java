// Stand-in for the photo-movie engine's movie segment (MovieSegment): one photo, shown still (type null) or coming
// in over the previous segment by a transition, drawn fitted into the segment's viewport. It holds no GL resources,
// so it has nothing to release or set up again.
package com.hw.photomovie.segment;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.opengl.GLESCanvas;

public class MovieSegment<T> {

    public int start;
    public int duration;
    public PhotoMovieType type;
    private PhotoData photo;
    private final RectF viewport = new RectF();

    protected MovieSegment() {
    }

    public MovieSegment(PhotoData photo, PhotoMovieType type, int start, int duration) {
        this.photo = photo;
        this.type = type;
        this.start = start;
        this.duration = duration;
    }

    public void setViewport(int left, int top, int right, int bottom) {
        viewport.set(left, top, right, bottom);
    }

    public boolean showLastAsBackground() {
        return type != null && type != PhotoMovieType.SCALE;
    }

    public void drawFrame(T target, float progress) {
        GLESCanvas canvas = (GLESCanvas) target;
        Bitmap bitmap = photo.bitmap();
        if (!showLastAsBackground()) {
            canvas.clear();
        }
        if (bitmap == null) {
            return;
        }
        float fit = Math.min(viewport.width() / bitmap.getWidth(), viewport.height() / bitmap.getHeight());
        float scaleX = 1, scaleY = 1, moveX = 0, moveY = 0, alpha = 1;
        if (type != null) {
            switch (type) {
                case WINDOW:
                    scaleX = progress;
                    break;
                case HORIZONTAL_TRANS:
                    moveX = (1 - progress) * viewport.width();
                    break;
                case VERTICAL_TRANS:
                    moveY = (1 - progress) * viewport.height();
                    break;
                case GRADIENT:
                    alpha = progress;
                    break;
                case SCALE_TRANS:
                    scaleX = scaleY = progress;
                    moveX = (1 - progress) * viewport.width() / 2;
                    break;
                case THAW:
                    alpha = progress;
                    scaleX = scaleY = 2 - progress;
                    break;
                case SCALE:
                    scaleX = scaleY = progress;
                    break;
            }
        }
        float halfWidth = bitmap.getWidth() * fit * scaleX / 2, halfHeight = bitmap.getHeight() * fit * scaleY / 2;
        float centerX = viewport.centerX() + moveX, centerY = viewport.centerY() + moveY;
        canvas.draw(bitmap, new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight), alpha);
    }

    public void enableRelease(boolean enableRelease) {
    }

    public void release() {
    }

    public void prepare() {
    }
}
