/*
 * Adds an optional post-processing pass to the base frame drawing. When movieFilter is set, each
 * frame is drawn into inputTexture's framebuffer, the filter writes into filteredTexture, and that
 * result is drawn onto whichever framebuffer was bound before. Both framebuffers take their size
 * from viewportRect; drawFrame() creates them on first use, and setMovieViewport() recreates them
 * when the size changes. firstFrameLock couples the first-frame flag, its listener and the pending
 * release list, so other threads can register a callback or queue segments that the drawing thread
 * picks up at the start of the next drawFrame(). releaseResources() tears everything down in a
 * fixed order.
 */
package com.hw.photomovie.render;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.filter.IMovieFilter;
import com.hw.photomovie.opengl.FboTexture;
import com.hw.photomovie.opengl.GLESCanvas;
import com.hw.photomovie.segment.MovieSegment;
import com.hw.photomovie.segment.WaterMarkSegment;

import java.util.List;

/**
 * Renders each frame into a framebuffer first, then runs the shared filter {@link #movieFilter}
 * over it and draws the filtered result to the target.
 */
public abstract class GLMovieRenderer extends MovieRenderer<GLESCanvas> {

    /**
     * Invoked on the main thread once the first frame has been drawn.
     */
    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    /**
     * Shared filter applied to the framebuffer content of every frame.
     */
    protected IMovieFilter movieFilter;
    // receives the filtered result
    private FboTexture filteredTexture;
    // receives the original frame
    private FboTexture inputTexture;

    // set once the first frame has been drawn
    protected volatile boolean firstFrameDrawn;
    /**
     * Pending first-frame callback. It is read and written only while holding firstFrameLock,
     * together with firstFrameDrawn, so a callback registered in setOnFirstFrameListener() is
     * either run at once or picked up by the next drawFrame().
     */
    private volatile OnFirstFrameListener firstFrameListener;
    /**
     * Guards firstFrameDrawn and firstFrameListener as one unit.
     */
    private Object firstFrameLock = new Object();

    /**
     * Guards the call into the shared filter movieFilter at the end of drawFrame().
     */
    private Object filterLock = new Object();

    // filters to release before the next frame is drawn
    protected volatile List<MovieSegment<GLESCanvas>> segmentsToRelease;

    public GLMovieRenderer() {
        super();
    }

    /**
     * The copy shares the same movieFilter instance. coverSegment is copied through clone() only when
     * it is a WaterMarkSegment; any
     * other overlay stays unset in the copy.
     */
    public GLMovieRenderer(GLMovieRenderer orig) {
        // Both renderers hold the same filter object, so a release() through either one acts on
        // that shared instance.
        this.movieFilter = orig.movieFilter;
        if (orig.coverSegment instanceof WaterMarkSegment) {
            this.coverSegment = ((WaterMarkSegment) orig.coverSegment).clone();
        }
    }

    @Override
    public void scheduleRelease(List<MovieSegment<GLESCanvas>> filters) {
        // The list is handled at the start of the next drawFrame() and then cleared, so each list is
        // processed once.
        synchronized (firstFrameLock) {
            // A second call before the next frame replaces the stored list instead of adding to
            // it.
            this.segmentsToRelease = filters;
        }
    }


    /**
     * Sets the view bounds and recreates the framebuffers when their size changed.
     */
    @Override
    public void setMovieViewport(int left, int top, int right, int bottom) {
        super.setMovieViewport(left, top, right, bottom);
        // Runs only once the framebuffers exist; before that, drawFrame() creates them from
        // viewportRect. For
        // example, bounds (0,0,1080,1920) need 1080x1920 buffers.
        if (inputTexture != null) {
            // view bounds is changed , we should force to update framebuffer
            int newWidth = right - left;
            int newHeight = bottom - top;
            // Only a size change causes recreation. Moving the bounds from (0,0,100,100) to
            // (10,10,110,110) keeps the 100x100 buffers.
            if (inputTexture.getWidth() != newWidth
                    || inputTexture.getHeight() != newHeight) {
                createTextures(newWidth, newHeight);
            }
        }
    }

    /**
     * If the first frame was already drawn, the callback runs right away on the calling thread.
     * Otherwise it is stored and later posted to the main thread. Only one callback is kept, and a
     * later call replaces an earlier one.
     */
    public void setOnFirstFrameListener(OnFirstFrameListener callback) {
        synchronized (firstFrameLock) {
            // The flag is checked under the same lock drawFrame() uses to set it, so a callback
            // can't be stored just after drawFrame() emptied the slot and then never run.
            if (firstFrameDrawn) {
                // Runs while firstFrameLock is held, so drawFrame() waits at its lock until the
                // callback returns.
                callback.onFirstFrame();
            } else {
                firstFrameListener = callback;
            }
        }
    }

    /**
     * Get shared filter of this renderer.
     */
    public IMovieFilter getMovieFilter() {
        return movieFilter;
    }

    /**
     * Order: the source's filters, then the overlay, then the framebuffers, then movieFilter and
     * painter. The listener onReleaseListener is notified last, after everything else.
     */
    protected void releaseResources() {
        List<MovieSegment<GLESCanvas>> filters = null;
        // If there is no source or it has no segment list, null is passed on and releaseSegments()
        // skips the loop.
        if (photoMovie != null && photoMovie.getMovieSegments() != null) {
            filters = photoMovie.getMovieSegments();
        }
        // releaseSegments() also releases the painter's textures before the overlay and
        // framebuffers go.
        releaseSegments(filters);
        releaseCoverSegment();
        releaseTextures();
        if (movieFilter != null) {
            movieFilter.release();
        }
        painter.releaseTextures();
        if (onReleaseListener != null) {
            onReleaseListener.onRelease();
        }
    }

    /**
     * Each filter gets enableRelease(true) before release(). A null list is skipped, and painter may
     * be null.
     */
    protected void releaseSegments(List<MovieSegment<GLESCanvas>> filters) {
        if (filters != null) {
            for (MovieSegment<GLESCanvas> i : filters) {
                i.enableRelease(true);
                i.release();
            }
        }
        if(painter != null) {
            painter.releaseTextures();
        }
    }


    /**
     * The old inputTexture and filteredTexture each get release() before being replaced. Both new
     * buffers always share one size.
     */
    private void createTextures(int width, int height) {
        if (inputTexture != null) {
            inputTexture.release();
        }
        if (filteredTexture != null) {
            filteredTexture.release();
        }
        inputTexture = new FboTexture();
        inputTexture.setSize(width, height);
        filteredTexture = new FboTexture();
        filteredTexture.setSize(width, height);
    }

    /**
     * Nulling both makes the next filtered drawFrame() create them again at the current bounds.
     */
    protected void releaseTextures() {
        if (inputTexture != null) {
            inputTexture.release();
            inputTexture = null;
        }
        if (filteredTexture != null) {
            filteredTexture.release();
            filteredTexture = null;
        }
    }

    private void runOnMainThread(Runnable r) {
        // The runnable always runs on the main thread, whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public void drawFrame(int frameIndex) {
        // Posting instead of calling directly keeps the callback off this thread and outside the
        // lock.
        synchronized (firstFrameLock) {
            // Set on every frame, not only the first. Later frames find the listener already null
            // and post nothing.
            firstFrameDrawn = true;
            if (firstFrameListener != null) {
                final OnFirstFrameListener callback = firstFrameListener;
                // The slot is emptied before posting, so the callback fires once even if more
                // frames arrive before the post runs.
                firstFrameListener = null;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFirstFrame();
                    }
                });
            }
        }
        // Pending filters are handled before anything is drawn for this frame. They are taken
        // under firstFrameLock, so a list stored meanwhile waits for the next frame.
        final List<MovieSegment<GLESCanvas>> pending;
        synchronized (firstFrameLock) {
            pending = segmentsToRelease;
            segmentsToRelease = null;
        }
        if (pending != null) {
            // Runs on the drawing thread after the lock is released.
            releaseSegments(pending);
        }
        // Without movieFilter, the frame is drawn straight to the current target and no framebuffers are
        // created.
        if (movieFilter == null) {
            // there is no post filter, draw the target context directly
            super.drawFrame(frameIndex);
            return;
        }

        // Both fields are null before the first filtered frame and after releaseTextures().
        if (inputTexture == null
                || filteredTexture == null) {
            // Created on first use at the size of the view bounds viewportRect.
            createTextures(viewportRect.width(), viewportRect.height());
        }

        // draw orginal context to framebuffer
        int prevFrameBuffer[] = new int[1];
        // The current binding is saved so the filtered output returns to whatever target was bound
        // before, such as the surface's default framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFrameBuffer, 0);

        // From here on, everything super.drawFrame() draws lands in inputTexture instead of the
        // visible target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, inputTexture.getFrameBuffer());

        super.drawFrame(frameIndex);

        // The saved binding is restored, so the later drawTexture() writes to the original target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFrameBuffer[0]);

        // The canvas state saved here is restored right after the filter pass and before the
        // result is drawn.
        painter.save();

        // process the post filter again with shared filter.
        synchronized (filterLock) {
            // movieFilter is checked again under filterLock because it can change between the
            // earlier check and here.
            if (movieFilter != null) {
                // doFilter reads inputTexture and writes filteredTexture. Both were sized together
                // by createTextures(), so a 1080x1920 view filters 1080x1920 pixels.
                movieFilter.doFilter(photoMovie, frameIndex, inputTexture, filteredTexture);
            }
        }

        // then draw the filtered result to the screen
        painter.restore();
        // The result always covers the full view size from (0,0), not from viewportRect.left and
        // viewportRect.top.
        painter.drawTexture(filteredTexture, 0, 0, viewportRect.width(), viewportRect.height());
    }

}
