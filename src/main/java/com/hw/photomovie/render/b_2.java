package com.hw.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import e.g.a.j.q;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * This class is a {@link com.hw.photomovie.render.a} with {@link GLSurfaceView.Renderer} implemented.
 * So this class could be bound to a GLSurfaceView.
 *
 */
public class b_2 extends com.hw.photomovie.render.a implements GLSurfaceView.Renderer {

    // When set, a() draws on the calling thread instead of asking the surface view to render.
    protected boolean s = false;

    private GLSurfaceView q;
    // set once the GL surface has been created
    protected volatile boolean r;

    // set when resources should be released after the next drawn frame
    protected AtomicBoolean t = new AtomicBoolean(false);

    public b_2() {
    }

    public b_2(com.hw.photomovie.render.b_2 orig) {
        super(orig);
    }

    public void w(boolean b) {
        s = b;
    }

    public boolean s() {
        return r;
    }

    /**
     * Clears to opaque black, sets a new d_2 as the target, then calls y() on g if present.
     */
    public void t() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        j(new e.g.a.h.d_2());
        if (g != null) {
            g.y();
        }
    }

    /**
     * Viewport, target size and bounds all start at the origin and use the surface size.
     */
    public void x(int w, int h) {
        GLES20.glViewport(0, 0, w, h);
        d.r(w, h);
        h(0, 0, w, h);
    }


    public void u() {
        o();
    }

    /**
     * The index is recorded first so onDrawFrame draws it. When s is set, the surface is not yet
     * created or no surface view is bound, drawing happens on the calling thread, which needs a
     * current GL context.
     */
    @Override
    public void a(int frameIndex) {
        this.b = frameIndex;
        if (r && !s && q != null) {
            q.requestRender();
        } else {
            onDrawFrame(null);
        }
    }

    /**
     * The release waits for the next onDrawFrame so it runs on the GL thread. Before the surface
     * exists, or with no surface view, only the flag is set.
     */
    @Override
    public void e() {
        t.set(true);
        if (r && q != null) {
            q.requestRender();
        }
    }

    /**
     * A null bitmap or region is ignored. An overlay that is not a q is replaced by a new q.
     * Bounds are applied only once the view width is known.
     */
    public void v(Bitmap bitmap, RectF targetRegion, float degree) {
        if (bitmap == null || targetRegion == null) {
            return;
        }
        if (h == null
                || !(h instanceof q)) {
            h = new q();
        }
        ((q) h).H(bitmap, targetRegion, degree);
        if (c != null
                && c.width() > 0) {
            h.D(c.left, c.top, c.right, c.bottom);
        }
    }

    /**
     * Draws the current frame and releases the resources afterwards when that was requested.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // The flag is cleared before drawing, so a request made during this frame is kept for the
        // next one.
        if (t.get()) {
            t.set(false);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            b(b);
            o();
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            b(b);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        x(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface drops any pending release. q() clears the framebuffers so that b() creates
        // them again in this context.
        r = true;
        t.set(false);
        if (k != null) {
            k.a();
        }
        if (h != null) {
            h.z();
        }
        q();
        t();
    }



}
