package com.hw.photomovie.render;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import e.g.a.h.c_2;
import e.g.a.h.f_2;
import e.g.a.j.j_2;
import e.g.a.j.q;

import java.util.List;

/**
 * Renders each frame into a framebuffer first, then runs the shared filter {@link #k}
 * over it and draws the filtered result to the target.
 */
public abstract class a extends d_2<f_2> {

    /**
     * Invoked on the main thread once the first frame has been drawn.
     */
    public interface b_2 {
        void a();
    }

    /**
     * Shared filter applied to the framebuffer content of every frame.
     */
    protected e.g.a.f.a k;
    // receives the filtered result
    private c_2 j;
    // receives the original frame
    private c_2 i;

    // set once the first frame has been drawn
    protected volatile boolean n;
    /**
     * Pending first-frame callback. It is read and written only while holding l, together with n,
     * so a callback registered in l() is either run at once or picked up by the next b().
     */
    private volatile b_2 o;
    /**
     * Guards n and o as one unit.
     */
    private Object l = new Object();

    /**
     * Guards the call into the shared filter k at the end of b().
     */
    private Object m = new Object();

    // filters to release before the next frame is drawn
    protected volatile List<j_2<f_2>> p;

    public a() {
        super();
    }

    /**
     * The copy shares the same k instance. h is copied through clone() only when it is a q; any
     * other overlay stays unset in the copy.
     */
    public a(com.hw.photomovie.render.a orig) {
        this.k = orig.k;
        if (orig.h instanceof q) {
            this.h = ((q) orig.h).clone();
        }
    }

    @Override
    public void f(List<j_2<f_2>> filters) {
        // The list is handled at the start of the next b() and then cleared, so each list is
        // processed once.
        synchronized (l) {
            this.p = filters;
        }
    }


    /**
     * Sets the view bounds and recreates the framebuffers when their size changed.
     */
    @Override
    public void h(int left, int top, int right, int bottom) {
        super.h(left, top, right, bottom);
        // Runs only once the framebuffers exist; before that, b() creates them from c. For
        // example, bounds (0,0,1080,1920) need 1080x1920 buffers.
        if (i != null) {
            // view bounds is changed , we should force to update framebuffer
            int newWidth = right - left;
            int newHeight = bottom - top;
            if (i.h() != newWidth
                    || i.c() != newHeight) {
                n(newWidth, newHeight);
            }
        }
    }

    /**
     * If the first frame was already drawn, the callback runs right away on the calling thread.
     * Otherwise it is stored and later posted to the main thread. Only one callback is kept, and a
     * later call replaces an earlier one.
     */
    public void l(b_2 callback) {
        synchronized (l) {
            if (n) {
                callback.a();
            } else {
                o = callback;
            }
        }
    }

    /**
     * Get shared filter of this renderer.
     */
    public e.g.a.f.a m() {
        return k;
    }

    /**
     * Order: the source's filters, then the overlay, then the framebuffers, then k and d. The
     * listener f is notified last, after everything else.
     */
    protected void o() {
        List<j_2<f_2>> filters = null;
        if (a != null && a.e() != null) {
            filters = a.e();
        }
        p(filters);
        g();
        q();
        if (k != null) {
            k.a();
        }
        d.n();
        if (f != null) {
            f.a();
        }
    }

    /**
     * Each filter gets l(true) before z(). A null list is skipped, and d may be null.
     */
    protected void p(List<j_2<f_2>> filters) {
        if (filters != null) {
            for (j_2<f_2> i : filters) {
                i.l(true);
                i.z();
            }
        }
        if(d != null) {
            d.n();
        }
    }


    /**
     * The old i and j each get s() before being replaced. Both new buffers always share one size.
     */
    private void n(int width, int height) {
        if (i != null) {
            i.s();
        }
        if (j != null) {
            j.s();
        }
        i = new c_2();
        i.p(width, height);
        j = new c_2();
        j.p(width, height);
    }

    /**
     * Nulling both makes the next filtered b() create them again at the current bounds.
     */
    protected void q() {
        if (i != null) {
            i.s();
            i = null;
        }
        if (j != null) {
            j.s();
            j = null;
        }
    }

    private void r(Runnable r) {
        // The runnable always runs on the main thread, whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    public void b(int frameIndex) {
        // Posting instead of calling directly keeps the callback off this thread and outside the
        // lock.
        synchronized (l) {
            n = true;
            if (o != null) {
                final b_2 callback = o;
                o = null;
                r(new Runnable() {
                    @Override
                    public void run() {
                        callback.a();
                    }
                });
            }
        }
        // Pending filters are handled before anything is drawn for this frame. They are taken
        // under l, so a list stored meanwhile waits for the next frame.
        final List<j_2<f_2>> pending;
        synchronized (l) {
            pending = p;
            p = null;
        }
        if (pending != null) {
            p(pending);
        }
        // Without k, the frame is drawn straight to the current target and no framebuffers are
        // created.
        if (k == null) {
            // there is no post filter, draw the target context directly
            super.b(frameIndex);
            return;
        }

        if (i == null
                || j == null) {
            // Created on first use at the size of the view bounds c.
            n(c.width(), c.height());
        }

        // draw orginal context to framebuffer
        int prevFrameBuffer[] = new int[1];
        // The current binding is saved so the filtered output returns to whatever target was bound
        // before, such as the surface's default framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFrameBuffer, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, i.q());

        super.b(frameIndex);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFrameBuffer[0]);

        d.b();

        // process the post filter again with shared filter.
        synchronized (m) {
            // k is checked again under m because it can change between the earlier check and here.
            if (k != null) {
                k.b(a, frameIndex, i, j);
            }
        }

        // then draw the filtered result to the screen
        d.e();
        // The result always covers the full view size from (0,0), not from c.left and c.top.
        d.h(j, 0, 0, c.width(), c.height());
    }

}
