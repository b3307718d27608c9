/*
 * Adds a button to the standard MediaController each time it is anchored. The button's label and
 * the state it switches to come from the "fullScreenInd" extra on the hosting activity's intent.
 * Clicking writes the opposite value and recreates the activity, so the new instance reads the
 * updated extra.
 */
package com.lorleria.LocalVideoview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * A MediaController with a full-screen toggle: it flips the activity's "fullScreenInd" extra
 * between "y" and "" and recreates the activity, which reads the extra when it attaches this
 * controller.
 */
public class FullScreenMediaController extends MediaController {

    public FullScreenMediaController(Context context) {
        super(context);
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // getContext must be the hosting Activity, since the button rewrites its intent and
        // recreates it.
        final Activity activity = (Activity) getContext();
        // Only the exact value "y" means full screen; a missing extra or an empty string means
        // normal.
        final boolean fullScreen = "y".equals(activity.getIntent().getStringExtra("fullScreenInd"));
        Button fullScreenButton = new Button(activity);
        fullScreenButton.setText(fullScreen ? "Exit full screen" : "Full screen");
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is changed on the current intent before recreate, which relies on the
                // recreated activity seeing that same intent.
                activity.getIntent().putExtra("fullScreenInd", fullScreen ? "" : "y");
                activity.recreate();
            }
        });
        // The button sits in the top end corner of the controller's frame.
        addView(fullScreenButton, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }
}
