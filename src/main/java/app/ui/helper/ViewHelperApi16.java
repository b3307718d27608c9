/*
 * Keeps the API 14 behaviour and changes only post, which runs the runnable on the next animation
 * frame through postOnAnimation.
 */
package app.ui.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewHelperApi16 extends ViewHelperApi14 {

    public ViewHelperApi16(View view) {
        super(view);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void post (Runnable what) {
        view.postOnAnimation(what);
    }

}
