// Stand-in for the photo-movie engine's logger (MLog).
package com.hw.photomovie.util;

import android.util.Log;

public class MLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
