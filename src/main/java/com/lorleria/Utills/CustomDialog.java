/*
 * A ProgressDialog with no added behaviour; the constructor only passes the context on.
 */
package com.lorleria.Utills;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomDialog extends ProgressDialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
