/*
 * Shows an alert with the contact-us title from resources and a fixed support message. The OK
 * button has no listener, so tapping it only closes the alert.
 */
package com.lorleria.Dailog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lorleria.R;

public class DialogFragment_ContactUs extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.contact_us)
                .setMessage("Write to us at support@mail.example")
                .setPositiveButton("OK", null)
                .create();
    }
}
