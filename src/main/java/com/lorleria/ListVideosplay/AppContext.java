/*
 * Keeps one process-wide ContextWrapper around a package context built with CONTEXT_INCLUDE_CODE,
 * plus a debug flag; init must run before getInstance, which returns null until then.
 */
package com.lorleria.ListVideosplay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public class AppContext extends ContextWrapper {

    private static AppContext sInstance;

    private boolean mDebug = false;


    private AppContext(Context context) {
        super(context);
    }

    public static AppContext getInstance() {
        return sInstance;
    }

    /**
     * Only the first call builds the instance; later calls, even with a different context, change
     * nothing.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            try {
                sInstance = new AppContext(context.createPackageContext(context.getPackageName(),
                        Context.CONTEXT_INCLUDE_CODE));
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

    }

    public void debug(boolean debug) {
        mDebug = debug;
    }

    public boolean isDebug() {
        return mDebug;
    }
}
