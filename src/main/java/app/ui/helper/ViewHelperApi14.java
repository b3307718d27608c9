/*
 * Changes the legacy helper for Ice Cream Sandwich and later: acceleration follows the view's real
 * hardware-acceleration state, and scrolling sets only the horizontal offset through setScrollX.
 */
package app.ui.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewHelperApi14 extends ViewHelper.LegacyViewHelper {

    public ViewHelperApi14(View view) {
        super(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean canAccelerate() {
        return view.isHardwareAccelerated();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void setScrollPosition(int x) {
        view.setScrollX(x);
    }

}
