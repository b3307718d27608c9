/*
 * Shows the referral reward terms and the user's code using only values kept in shared
 * preferences, with no network call. The referral setting number shown here is stored by
 * Referal_Fragment after a successful profile reply. Until that happens it holds whatever the
 * preferences return for a missing key. The invite button shares the same message as the referral
 * screen.
 */
package com.lorleria.Fragment.Bottom.Refer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

public class Rewards_Fragment extends Fragment {
    TextView you_get,your_friend_get,invite_friend,tv_ReferalId;
    /**
     * The arguments bundle is empty and never read.
     */
    public static Rewards_Fragment newInstance() {
        Rewards_Fragment gridFragment = new Rewards_Fragment();
        Bundle args = new Bundle();
        gridFragment.setArguments(args);
        return gridFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_rewards, container, false);
        you_get = (TextView) rootView.findViewById(R.id.you_get);
        your_friend_get = (TextView) rootView.findViewById(R.id.your_friend_get);
        invite_friend = (TextView) rootView.findViewById(R.id.invite_friend);
        tv_ReferalId = (TextView) rootView.findViewById(R.id.tv_ReferalId);
        // The code and name are final so the click listener below can capture them.
        final String ReferralCodeToBeShared = Util.getStringFromSP(getActivity(), Constants.ReferralCodeToBeShared);
        final String name=Util.getStringFromSP(getActivity(),Constants.FirstName);
        tv_ReferalId.setText("#"+ReferralCodeToBeShared);
        String freeVideoOnRegister = Util.getStringFromSP(getActivity(), Constants.freeVideoOnRegister);
        // A stored "0" is shown as 1, so the offer never promises zero templates.
        if(freeVideoOnRegister.equals("0")){
            freeVideoOnRegister="1";
        }

        // The same free video count is used for both the friend's and the user's reward line.
        your_friend_get.setText("Free "+freeVideoOnRegister+" Video Template in Normal categories                        ");
        String referralSettingNumber = Util.getStringFromSP(getActivity(), Constants.referralSettingNumber);
        // For example, a stored "5" and "2" give "For 5 Refferals get 2 Free Video Template".
        you_get.setText("For "+referralSettingNumber+" Refferals get "+freeVideoOnRegister+" Free Video Template in Normal categories ");

        invite_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on each click from the captured values, with a store link made from the
                // package name added after it.
                String shareMessage = "Boring to wish with normal Images? \n\n"+name+" invited you to get free templates to wish your friends and family. Use referral code '"+ReferralCodeToBeShared+"' while creating your account. On successful account creation, you will get FREE Video Templates & your friend also will get FREE Video Templates to create. Wish your friends and family in an awesome way.\n\nAwesome Templates. Try in different way. \nUse referral code '"+ReferralCodeToBeShared+"'\n\nInstall app from below link";
                shareMessage = shareMessage + " \n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });



        return rootView;
    }

}
