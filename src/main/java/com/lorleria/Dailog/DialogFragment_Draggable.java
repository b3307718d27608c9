/*
 * Shows a full-screen translucent dialog that loops a bundled video and offers a "don't show"
 * checkbox and an OK button. onCreateDialog sets up the window and content layout, then calls
 * initializeComponent to start the video and wire the button. A shared-preference flag is saved as
 * soon as the dialog is built. Pressing OK saves the checkbox choice only when it is checked,
 * dismisses the dialog and calls setRequiredimagesToast on the host activity, so the host must be
 * a Video_Selected_Layout.
 */
package com.lorleria.Dailog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.Video_Selected_Layout;

public class DialogFragment_Draggable extends DialogFragment {

    protected void initializeComponent(final Dialog dialog) {
        // The flag is saved while the dialog is being built, before the user does anything, so it
        // is set even if the dialog is then closed by a touch outside it.
        Util.saveStringInSP(getActivity(), Constants.notcongrats, "true");

        final CheckBox dontshow = (CheckBox) dialog.findViewById(R.id.dontshow);

        VideoView videoView = (VideoView) dialog.findViewById(R.id.gif);
        String packageName = getActivity().getPackageName();
        // The URI uses the android.resource scheme, made of the app's package name and a fixed
        // numeric path segment.
        String uriPath = "android.resource://" + packageName + "/2131820549";
        Uri uri = Uri.parse(uriPath);
        videoView.setVideoURI(uri);

        videoView.requestFocus();
        videoView.start();
        // Looping is turned on in the prepared callback, because the MediaPlayer is only handed
        // over there.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);

            }
        });
        TextView ok = (TextView) dialog.findViewById(R.id.congrulations_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An unchecked box saves nothing, so a true value saved earlier is never reset to
               // false here.
               if (dontshow.isChecked()){
                   Util.saveBooleanInSP(getActivity(), Constants.dontshow_checked ,true);
               }
                dismiss();

                ((Video_Selected_Layout) getActivity()).setRequiredimagesToast();
            }
        });

    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
        dialog.setCanceledOnTouchOutside(true);

        // requestFeature has to be called before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.draggable_dialog);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);

        // This runs after setContentView, because the findViewById calls in initializeComponent
        // only find views once the layout is set.
        initializeComponent(dialog);
        return dialog;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }



}
