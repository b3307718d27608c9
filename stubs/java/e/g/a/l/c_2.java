// Stand-in for the photo-movie engine's logger (MLog).
package e.g.a.l;

import android.util.Log;

public class c_2 {

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }
}
