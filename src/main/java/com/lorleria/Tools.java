/*
 * Static helpers for styling the window and menus, each acting on the given activity's window or
 * menu at the moment of the call.
 */
package com.lorleria;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class Tools {

    public static void setSystemBarColor(Activity activity, int colorRes) {
        // colorRes is a colour resource id, resolved through ContextCompat, not a colour value.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setSystemBarLight(Activity activity) {
        // The light appearance asks for dark status-bar icons, for use over a light bar colour.
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    public static void changeMenuIconColor(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate gives this icon its own state, so the tint does not spread to other uses
                // of the same drawable; SRC_ATOP keeps the icon's shape and alpha.
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
