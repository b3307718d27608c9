/*
 * Holds what a renderer draws: a PhotoMovie source, a drawing target of type T, an overlay segment
 * and the view bounds. To draw one frame, it asks the source's SegmentPicker for the segment at
 * that index and its progress, draws an optional background segment underneath, and draws the
 * overlay on top. setMovieViewport() pushes bounds to every segment and the overlay, and
 * setPhotoMovie() replays stored bounds onto a new source. Subclasses decide when frames are drawn
 * and how resources are released.
 */
package com.hw.photomovie.render;

import android.graphics.Rect;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.opengl.GLESCanvas;
import com.hw.photomovie.segment.MovieSegment;

import java.util.List;

/**
 * Base renderer.
 * Draws the current filter and the overlay filter onto its target.
 *
 * @param <T> type of the target that is drawn onto
 */
public abstract class MovieRenderer<T> {

    public interface OnReleaseListener {
        void onRelease();

    }

    // filter drawn last
    protected MovieSegment<T> lastSegment;
    // overlay filter drawn on top of every frame
    protected MovieSegment<T> coverSegment;
    // view bounds
    protected Rect viewportRect = new Rect();
    // drawing target
    protected T painter;
    // source of the filters drawn each frame
    protected PhotoMovie<T> photoMovie;

    // current frame index
    protected volatile int frameIndex;

    // drawing enabled
    protected boolean enableDraw = true;
    // invoked after the resources have been released
    protected OnReleaseListener onReleaseListener;

    /**
     * Does nothing when there is no source or drawing is disabled. When curr.showLastAsBackground()
     * is true, the filter from pickLastSegment(frameIndex) is drawn first at progress 0, unless it
     * is curr itself.
     */
    public void drawFrame(int frameIndex) {
        if (photoMovie == null || !enableDraw) {
            return;
        }
        PhotoMovie.SegmentPicker<T> filterGetter = photoMovie.getSegmentPicker();

        MovieSegment<T> curr = filterGetter.pickCurrentSegment(frameIndex);
        if (curr != null) {
            // Progress within the current segment comes from the picker, not from frameIndex
            // directly.
            float progress = filterGetter.getSegmentProgress(curr, frameIndex);
            if (curr.showLastAsBackground()) {
                MovieSegment<T> last = filterGetter.pickLastSegment(frameIndex);
                // The identity check stops the same segment from being drawn twice in one frame.
                if (last != null && last != curr) {
                    last.drawFrame(painter, 0f);
                }
            }
            curr.drawFrame(painter, progress);

            // Remembered only when a segment was found; GLSurfaceMovieRenderer.prepareSurface()
            // prepares this one again on a new surface.
            lastSegment = curr;
        }

        // The overlay is drawn only onto targets that are GLESCanvas.
        if (coverSegment != null
                && painter instanceof GLESCanvas) {
            // The overlay is always drawn at progress 0, so it looks the same on every frame.
            coverSegment.drawFrame(painter, 0f);
        }

    }

    public void releaseCoverSegment() {
        if (coverSegment != null) {
            coverSegment.release();
        }
    }

    /**
     * Every filter from the source and the overlay get the bounds before viewportRect is updated.
     */
    public void setMovieViewport(int left, int top, int right, int bottom) {
        // update filters with new bounds.
        if (photoMovie != null) {
            for (MovieSegment<T> i : photoMovie.getMovieSegments()) {
                i.setViewport(left, top, right, bottom);
            }
        }
        if (coverSegment != null) {
            coverSegment.setViewport(left, top, right, bottom);
        }
        // viewportRect changes last, after every segment and the overlay have the new bounds.
        viewportRect.set(left, top, right, bottom);
    }

    public void setEnableDraw(boolean b) {
        enableDraw = b;
    }

    public PhotoMovie getPhotoMovie() {
        return photoMovie;
    }

    public void setOnReleaseListener(OnReleaseListener callback) {
        onReleaseListener = callback;
    }

    /**
     * A new source gets the bounds now only if they are non-empty. Otherwise a later
     * setMovieViewport() call applies them.
     */
    public void setPhotoMovie(PhotoMovie source) {
        this.photoMovie = source;
        // The default bounds (0,0,0,0) fail this check, so nothing is pushed until the view is
        // sized.
        if (viewportRect.width() > 0
                && viewportRect.height() > 0) {
            setMovieViewport(viewportRect.left, viewportRect.top, viewportRect.right, viewportRect.bottom);
        }
    }

    public abstract void drawMovieFrame(int frameIndex);

    public abstract void release();

    public abstract void scheduleRelease(List<MovieSegment<T>> pendingFilters);

    public MovieRenderer<T> setPainter(T target) {
        // Returns this, so calls can be chained.
        this.painter = target;
        return this;
    }

}
