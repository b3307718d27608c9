/*
 * Shows an alert stating how many free videos the constructor's count represents, and records in
 * shared preferences, under Constants.notcongrats, that the message was built.
 */
package com.lorleria.Dailog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

@SuppressLint("ValidFragment")
public class DialogFragment_Congratulations extends DialogFragment {
    private int earned;

    public DialogFragment_Congratulations(int earned) {
        this.earned = earned;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Written as the string "true" whenever the dialog is built, not when OK is tapped.
        Util.saveStringInSP(getActivity(), Constants.notcongrats, "true");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Congratulations")
                .setMessage("You have earned " + earned + " free video(s)")
                .setPositiveButton("OK", null)
                .create();
    }
}
