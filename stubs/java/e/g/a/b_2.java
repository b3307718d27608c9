// Stand-in for the photo-movie engine's movie factory (PhotoMovieFactory) and its transition types: each photo
// is shown for PHOTO_TIME ms, and each photo after the first comes in by a TRANSITION_TIME ms transition.
package e.g.a;

import e.g.a.e.d_2;
import e.g.a.h.f_2;
import e.g.a.j.j_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public enum b_3 {
        WINDOW, HORIZONTAL_TRANS, VERTICAL_TRANS, GRADIENT, SCALE_TRANS, THAW, SCALE
    }

    private static final int PHOTO_TIME = 2000;
    private static final int TRANSITION_TIME = 800;

    public static a<f_2> c(d_2 source, b_3 type) {
        List<j_2<f_2>> segments = new ArrayList<>();
        int start = 0;
        for (e.g.a.e.b_2 photo : source.photos()) {
            if (start > 0) {
                segments.add(new j_2<>(photo, type, start, TRANSITION_TIME));
                start += TRANSITION_TIME;
            }
            segments.add(new j_2<>(photo, null, start, PHOTO_TIME));
            start += PHOTO_TIME;
        }
        return new a<>(source, segments);
    }
}
