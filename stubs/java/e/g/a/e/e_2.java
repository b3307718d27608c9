// Stand-in for the photo-movie engine's photo from a local file (SimplePhotoData).
package e.g.a.e;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class e_2 extends b_2 {

    private final String path;

    public e_2(Context context, String path, int state) {
        this.path = path;
    }

    @Override
    public boolean prepare() {
        if (bitmap == null) {
            try (FileInputStream in = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return false;
            }
        }
        return bitmap != null;
    }
}
