// Stand-in for the photo-movie engine's canvas (GLESCanvas) that movie segments draw on.
package e.g.a.h;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface f_2 {

    void r(int width, int height);

    void b();

    void e();

    void n();

    void h(c_2 texture, int x, int y, int width, int height);

    void clear();

    void draw(Bitmap bitmap, RectF target, float alpha);
}
