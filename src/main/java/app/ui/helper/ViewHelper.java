/*
 * Picks a helper by platform level at run time, so callers can post work, scroll horizontally and
 * check hardware acceleration through one API. The legacy helper reports no acceleration and
 * scrolls with scrollTo, keeping the current vertical offset.
 */
package app.ui.helper;

import android.util.Log;
import android.view.View;

public class ViewHelper {

    public static final BaseViewHelper create(View target) {
        // The highest level is tested first because an API 16 device also passes the API 14 test.
        // Reversing the checks would never return ViewHelperApi16.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            return new ViewHelperApi16(target);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return new ViewHelperApi14(target);
        return new LegacyViewHelper(target);
    }

    public static abstract class BaseViewHelper {
        protected View view;

        protected BaseViewHelper(View view) {
            this.view = view;
        }

        public abstract boolean canAccelerate();
        public abstract void post (Runnable what);
        public abstract void setScrollPosition(int x);
    }

    public static class LegacyViewHelper extends BaseViewHelper {

        public LegacyViewHelper(View view) {
            super(view);
        }

        @Override
        public boolean canAccelerate() {
            return false;
        }

        @Override
        public void post(Runnable what) {
            view.post(what);
        }

        @Override
        public void setScrollPosition(int x) {
            Log.d("ViewHelper", "setScrollX: " + x);
            // The current scrollY is passed back so that only the horizontal position changes.
            view.scrollTo(x, view.getScrollY());
        }
    }
}
