// Stand-in for the photo-movie engine's watermark segment (WaterMarkSegment): a bitmap drawn into a target rect on
// top of every frame.
package e.g.a.j;

import android.graphics.Bitmap;
import android.graphics.RectF;

import e.g.a.h.f_2;

public class q extends j_2<f_2> {

    private Bitmap bitmap;
    private RectF target;
    private float alpha;

    public void H(Bitmap bitmap, RectF target, float alpha) {
        this.bitmap = bitmap;
        this.target = target;
        this.alpha = alpha;
    }

    @Override
    public void j(f_2 canvas, float progress) {
        canvas.draw(bitmap, target, alpha);
    }

    @Override
    public q clone() {
        q copy = new q();
        copy.H(bitmap, target, alpha);
        return copy;
    }
}
