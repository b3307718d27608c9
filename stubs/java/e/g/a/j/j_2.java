// Stand-in for the photo-movie engine's movie segment (MovieSegment): one photo, shown still (type null) or coming
// in over the previous segment by a transition, drawn fitted into the segment's viewport. It holds no GL resources,
// so it has nothing to release or set up again.
package e.g.a.j;

import android.graphics.Bitmap;
import android.graphics.RectF;

import e.g.a.b_2.b_3;
import e.g.a.e.b_2;
import e.g.a.h.f_2;

public class j_2<T> {

    public int start;
    public int duration;
    public b_3 type;
    private b_2 photo;
    private final RectF viewport = new RectF();

    protected j_2() {
    }

    public j_2(b_2 photo, b_3 type, int start, int duration) {
        this.photo = photo;
        this.type = type;
        this.start = start;
        this.duration = duration;
    }

    public void D(int left, int top, int right, int bottom) {
        viewport.set(left, top, right, bottom);
    }

    public boolean E() {
        return type != null && type != b_3.SCALE;
    }

    public void j(T target, float progress) {
        f_2 canvas = (f_2) target;
        Bitmap bitmap = photo.bitmap();
        if (!E()) {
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

    public void l(boolean enableRelease) {
    }

    public void z() {
    }

    public void y() {
    }
}
