/*
 * Shows the stored name, email, mobile and profile picture from shared preferences, and lets the
 * user replace the picture by tapping it. The tap clears VariablesModel's shared paths and opens
 * SelectPhotoActivity for one image with request code 1. On success, the first chosen path becomes
 * the current one and Filter_Edit_Activity opens in profile-edit mode with request code 2. When
 * that screen returns, the path at VariablesModel's current position is saved as
 * Constants.Profileimage and shown.
 */
package com.lorleria.Fragment.Bottom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Filter_Edit_Activity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

public class ProfileAccountFragment extends Fragment {
    private ImageView profile_image;

    public static ProfileAccountFragment newInstance() {
        return new ProfileAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_account, container, false);
        ((TextView) view.findViewById(R.id.username)).setText(Util.getStringFromSP(getActivity(), Constants.FirstName));
        ((TextView) view.findViewById(R.id.email)).setText(Util.getStringFromSP(getActivity(), Constants.Email));
        ((TextView) view.findViewById(R.id.mobile)).setText(Util.getStringFromSP(getActivity(), Constants.Mobile));
        profile_image = view.findViewById(R.id.profile_image);
        setImage();
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so the result check sees only paths chosen in this round.
                VariablesModel.clearpaths();
                Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                intent.putExtra("imageCount", 1);
                intent.putExtra("foronline", true);
                startActivityForResult(intent, 1);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or an empty path list stops the flow at either step.
        if (resultCode != Activity.RESULT_OK || VariablesModel.getPaths().isEmpty()) {
            return;
        }
        if (requestCode == 1) {
            VariablesModel.setPosition(0);
            VariablesModel.setPath(VariablesModel.getPaths().get(0));
            Intent intent = new Intent(getActivity(), Filter_Edit_Activity.class);
            intent.putExtra(Constants.Profile_Edit, true);
            startActivityForResult(intent, 2);
        } else {
            // Uses whatever position VariablesModel holds when the result arrives; it was set to 0
            // before the edit screen opened.
            Util.saveStringInSP(getActivity(), Constants.Profileimage, VariablesModel.getPaths().get(VariablesModel.getPosition()));
            setImage();
        }
    }

    private void setImage() {
        // The placeholder shows until the stored path has loaded.
        Glide.with(this).load(Util.getStringFromSP(getActivity(), Constants.Profileimage)).placeholder(R.drawable.ic_account_error).into(profile_image);
    }
}
