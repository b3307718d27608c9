/*
 * Shows a plain dialog whose only content is a white, padded TextView with a fixed note about
 * extra costs chosen on the following screen.
 */
package com.lorleria.Dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class CustomDialogClass extends Dialog {

    public CustomDialogClass(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setBackgroundColor(Color.WHITE);
        // Padding values are in pixels, not density-independent units.
        text.setPadding(40, 40, 40, 40);
        text.setText("Extra costs, such as express delivery, are chosen with the photos on the next screen.");
        setContentView(text);
    }
}
