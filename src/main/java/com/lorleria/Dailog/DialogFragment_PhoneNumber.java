/*
 * Shows a full-screen dialog that asks for a mobile number and passes it to the host activity.
 * onCreateDialog builds the window, keeps the soft keyboard hidden when the dialog opens, sets the
 * layout and calls initializeComponent. initializeComponent looks up the views, reads the stored
 * access token, creates a CustomDialog and registers this class as the click listener. Both
 * buttons go through the single onClick method. Submit checks the field and, if it holds text,
 * dismisses the dialog and hands the number to LoginActivity.setMobilnumber; the close icon only
 * dismisses.
 */
package com.lorleria.Dailog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lorleria.LoginActivity;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;

public class DialogFragment_PhoneNumber extends DialogFragment implements View.OnClickListener {


    private View parent_view;
    private ImageView ivClose;
    private TextView submit;
    private String access_token;
    private CustomDialog mCustomDialog;


    private EditText etMobile;
    


    protected void initializeComponent(final Dialog dialog) {
        submit = (TextView) dialog.findViewById(R.id.dailog_forgot_tvSubmit);
        etMobile = dialog.findViewById(R.id.dailog_forgot_etEmail);
        ivClose = (ImageView) dialog.findViewById(R.id.dailog_forgot_ivClose);
        phoneLayout = dialog.findViewById(R.id.enter_phone_layout);
        // This is the dialog window's own content root, so the snackbar shown for an empty field
        // is attached to the dialog.
        parent_view = dialog.findViewById(android.R.id.content);

        access_token = Util.getStringFromSP(getActivity(), Constants.access_token);
        mCustomDialog = new CustomDialog(getActivity());

        submit.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        
    }
    LinearLayout phoneLayout;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }



    @Override
    public void onClick(View view) {
        // Buttons are told apart by comparing the view with the fields set in initializeComponent,
        // so those fields must be set before any click arrives.
        if (view == submit) {
            // An empty or whitespace-only field is rejected; the activity gets the trimmed number.
            if (etMobile.getText().toString().trim().isEmpty()) {
                Util.snackbar(parent_view, "" + getResources().getString(R.string.enter_your_mobile), getResources().getColor(R.color.snackbar_info));
            } else {
                // The dialog is dismissed before the number is handed on, and the host activity
                // must be a LoginActivity or the cast throws.
                dismiss();
                ((LoginActivity) getActivity()).setMobilnumber(etMobile.getText().toString().trim());
            }
        } else if (view == ivClose) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Unlike the video dialog, this one uses the default dialog theme, and the background is
        // made transparent below.
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);
        // The keyboard is kept hidden when the window takes focus, so it does not pop up as the
        // dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_mobile_nuumber);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);

        initializeComponent(dialog);
        return dialog;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
