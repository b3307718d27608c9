/*
 * Drives GLMovieRenderer from a GLSurfaceView's render thread. onSurfaceCreated sets up a fresh
 * canvas and drops framebuffers from any earlier context, onSurfaceChanged sizes the viewport and
 * framebuffers, and onDrawFrame clears the screen and draws the frame index last stored by
 * drawMovieFrame(). Calls from other threads only set fields and ask the view to render, so GL
 * work happens on the render thread once a surface exists. release() is deferred through
 * needRelease, so teardown follows one last frame on that thread.
 */
package com.hw.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.hw.photomovie.opengl.GLES20Canvas;
import com.hw.photomovie.segment.WaterMarkSegment;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class is a {@link GLMovieRenderer} with {@link GLSurfaceView.Renderer} implemented.
 * So this class could be bound to a GLSurfaceView.
 *
 */
public class GLSurfaceMovieRenderer extends GLMovieRenderer implements GLSurfaceView.Renderer {

    // When set, drawMovieFrame() draws on the calling thread instead of asking the surface view to
    // render.
    protected boolean drawOnCallingThread = false;

    private GLSurfaceView glSurfaceView;
    // set once the GL surface has been created
    protected volatile boolean surfaceCreated;

    // set when resources should be released after the next drawn frame
    protected AtomicBoolean needRelease = new AtomicBoolean(false);

    public GLSurfaceMovieRenderer() {
    }

    /**
     * The parent copy constructor shares movieFilter and clones a watermark overlay;
     * surfaceCreated and needRelease start false in the copy.
     */
    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer orig) {
        super(orig);
    }

    public void setDrawOnCallingThread(boolean b) {
        drawOnCallingThread = b;
    }

    public boolean isSurfaceCreated() {
        return surfaceCreated;
    }

    /**
     * Clears to opaque black, sets a new GLES20Canvas as the target, then calls prepare() on
     * lastSegment if present.
     */
    public void prepareSurface() {
        // This colour is what the glClear calls in onDrawFrame fill the screen with.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Each call installs a new canvas; the previous one is not released here.
        setPainter(new GLES20Canvas());
        if (lastSegment != null) {
            // Only the most recently drawn segment is prepared; other segments are not touched.
            lastSegment.prepare();
        }
    }

    /**
     * Viewport, target size and bounds all start at the origin and use the surface size.
     */
    public void setSurfaceSize(int w, int h) {
        GLES20.glViewport(0, 0, w, h);
        painter.setSize(w, h);
        // Rotating from 1080x1920 to 1920x1080 after framebuffers exist recreates both through
        // setMovieViewport().
        setMovieViewport(0, 0, w, h);
    }


    public void releaseNow() {
        // Unlike release(), this tears everything down at once on the calling thread instead of
        // waiting for the next onDrawFrame().
        releaseResources();
    }

    /**
     * The index is recorded first so onDrawFrame draws it. When drawOnCallingThread is set, the
     * surface is not yet created or no surface view is bound, drawing happens on the calling
     * thread, which needs a current GL context.
     */
    @Override
    public void drawMovieFrame(int frameIndex) {
        // frameIndex is volatile, so the render thread reads the latest value. If
        // drawMovieFrame(5) is followed by drawMovieFrame(6) before the render thread reads it,
        // frame 5 is never drawn.
        this.frameIndex = frameIndex;
        if (surfaceCreated && !drawOnCallingThread && glSurfaceView != null) {
            glSurfaceView.requestRender();
        } else {
            // onDrawFrame ignores its GL10 argument, so null is fine. A pending release also runs
            // here, on this thread.
            onDrawFrame(null);
        }
    }

    /**
     * The release waits for the next onDrawFrame so it runs on the GL thread. Before the surface
     * exists, or with no surface view, only the flag is set.
     */
    @Override
    public void release() {
        // The flag is set before the render request, so the frame that request triggers sees it.
        needRelease.set(true);
        if (surfaceCreated && glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * A null bitmap or region is ignored. An overlay that is not a WaterMarkSegment is replaced by a
     * new WaterMarkSegment.
     * Bounds are applied only once the view width is known.
     */
    public void setWaterMark(Bitmap bitmap, RectF targetRegion, float degree) {
        if (bitmap == null || targetRegion == null) {
            return;
        }
        if (coverSegment == null
                || !(coverSegment instanceof WaterMarkSegment)) {
            coverSegment = new WaterMarkSegment();
        }
        ((WaterMarkSegment) coverSegment).setWaterMark(bitmap, targetRegion, degree);
        // If the view is not sized yet, a later setMovieViewport() passes the bounds to the
        // overlay.
        if (viewportRect != null
                && viewportRect.width() > 0) {
            coverSegment.setViewport(viewportRect.left, viewportRect.top, viewportRect.right, viewportRect.bottom);
        }
    }

    /**
     * Draws the current frame and releases the resources afterwards when that was requested.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // The flag is cleared before drawing, so a request made during this frame is kept for the
        // next one.
        if (needRelease.get()) {
            needRelease.set(false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The last frame is still drawn before teardown, so the screen shows it instead of a
            // cleared buffer.
            drawFrame(frameIndex);
            // releaseResources() ends by calling onReleaseListener, here on the render thread.
            releaseResources();
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawFrame(frameIndex);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setSurfaceSize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface drops any pending release. releaseTextures() clears the framebuffers so that
        // drawFrame() creates them again in this context.
        surfaceCreated = true;
        needRelease.set(false);
        if (movieFilter != null) {
            // movieFilter and coverSegment are released but stay assigned, so the next drawFrame()
            // uses the same objects again.
            movieFilter.release();
        }
        if (coverSegment != null) {
            coverSegment.release();
        }
        releaseTextures();
        // Runs after the releases, so the new canvas and the re-prepared last segment belong to
        // the current context.
        prepareSurface();
    }



}
