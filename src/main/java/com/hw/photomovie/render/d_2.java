package com.hw.photomovie.render;

import android.graphics.Rect;

import e.g.a.h.f_2;
import e.g.a.j.j_2;

import java.util.List;

/**
 * Base renderer.
 * Draws the current filter and the overlay filter onto its target.
 *
 * @param <T> type of the target that is drawn onto
 */
public abstract class d_2<T> {

    public interface a {
        void a();

    }

    // filter drawn last
    protected j_2<T> g;
    // overlay filter drawn on top of every frame
    protected j_2<T> h;
    // view bounds
    protected Rect c = new Rect();
    // drawing target
    protected T d;
    // source of the filters drawn each frame
    protected e.g.a.a<T> a;

    // current frame index
    protected volatile int b;

    // drawing enabled
    protected boolean e_4 = true;
    // invoked after the resources have been released
    protected a f;

    /**
     * Does nothing when there is no source or drawing is disabled. When curr.E() is true, the
     * filter from b(frameIndex) is drawn first at progress 0, unless it is curr itself.
     */
    public void b(int frameIndex) {
        if (a == null || !e_4) {
            return;
        }
        e.g.a.a.b_2 filterGetter = a.g();

        j_2<T> curr = filterGetter.e(frameIndex);
        if (curr != null) {
            float progress = filterGetter.d(curr, frameIndex);
            if (curr.E()) {
                j_2<T> last = filterGetter.b(frameIndex);
                if (last != null && last != curr) {
                    last.j(d, 0f);
                }
            }
            curr.j(d, progress);

            g = curr;
        }

        // The overlay is drawn only onto targets that are f_2.
        if (h != null
                && d instanceof f_2) {
            h.j(d, 0f);
        }

    }

    public void g() {
        if (h != null) {
            h.z();
        }
    }

    /**
     * Every filter from the source and the overlay get the bounds before c is updated.
     */
    public void h(int left, int top, int right, int bottom) {
        // update filters with new bounds.
        if (a != null) {
            for (j_2<T> i : a.e()) {
                i.D(left, top, right, bottom);
            }
        }
        if (h != null) {
            h.D(left, top, right, bottom);
        }
        c.set(left, top, right, bottom);
    }

    public void c(boolean b) {
        e_4 = b;
    }

    public e.g.a.a d() {
        return a;
    }

    public void i(a callback) {
        f = callback;
    }

    /**
     * A new source gets the bounds now only if they are non-empty. Otherwise a later h() call
     * applies them.
     */
    public void k(e.g.a.a source) {
        this.a = source;
        if (c.width() > 0
                && c.height() > 0) {
            h(c.left, c.top, c.right, c.bottom);
        }
    }

    public abstract void a(int frameIndex);

    public abstract void e();

    public abstract void f(List<j_2<T>> pendingFilters);

    public d_2<T> j(T target) {
        this.d = target;
        return this;
    }

}
