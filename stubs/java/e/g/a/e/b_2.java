// Stand-in for the photo-movie engine's photo (PhotoData): a photo whose bitmap is loaded by prepare().
package e.g.a.e;

import android.graphics.Bitmap;

public abstract class b_2 {

    protected Bitmap bitmap;

    public abstract boolean prepare();

    public Bitmap bitmap() {
        return bitmap;
    }
}
