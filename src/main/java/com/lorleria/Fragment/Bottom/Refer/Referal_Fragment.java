/*
 * Shows the user's referral code, referral progress and the list of people they referred, and lets
 * them share an invite message. onCreateView binds the views, shows the cached code, wires the
 * share button and stores the access token and dialog. If the device is online it then calls
 * GetProfileDetials. That method fetches the profile asynchronously and its callback fills the
 * counters and the list. It also saves the referral setting number to shared preferences, where
 * Rewards_Fragment reads it.
 */
package com.lorleria.Fragment.Bottom.Refer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainScreen;
import com.lorleria.R;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.ReferalInfoAdapter;
import com.lorleria.models.profile.ProfileDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Referal_Fragment extends Fragment {


    /**
     * View fields are bound in onCreateView and written later by the network callback, so they
     * must be assigned before the request starts.
     */
    TextView tv_ReferalId,invite_friend,current_offer,totalrefferals, totalclaimed, toatalearnvideo;
    ProfileDetails profileDetails;
    ReferalInfoAdapter referalInfoAdapter;

    private RecyclerView referalrecyclerview;
    RelativeLayout orders_empty_layout;
    private CustomDialog mCustomDialog;
    private String access_token;
    private View parent_view;

    /**
     * Shows the progress dialog, builds the service from ApiClient and enqueues the profile call;
     * it reads access_token and mCustomDialog, so both must already be set, as onCreateView does
     * before calling it.
     */
    private void GetProfileDetials() {
        if (mCustomDialog != null)
            mCustomDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ProfileDetails> call = apiService.Getprofile("Bearer " + access_token);

        call.enqueue(new Callback<ProfileDetails>() {
            @Override
            public void onResponse(Call<ProfileDetails> call, Response<ProfileDetails> response) {
                // The dialog is dismissed before the isAdded check so the spinner closes even when
                // the fragment has already left.
                if (mCustomDialog != null)
                    if (mCustomDialog.isShowing())
                        mCustomDialog.dismiss();
                // A reply that arrives after the user left the tab has no screen to fill.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    profileDetails = response.body();
                    // Saved as text through string concatenation so Rewards_Fragment can put it
                    // straight into its offer sentence.
                    Util.saveStringInSP(getActivity(), Constants.referralSettingNumber, "" + profileDetails.getReferralSettingNumber());
                    // The remaining count is the setting number minus the user's incrementer, for
                    // example 5 and 2 give "Refer 3 more person".
                    current_offer.setText("Current Offer : \n You Refered "+profileDetails.getUserInfo().getReferralIncrementer()+" persons \n Refer "+((profileDetails.getReferralSettingNumber()-profileDetails.getUserInfo().getReferralIncrementer()))+" more person to get free video");
                    totalclaimed.setText("  Claimed Videos  "+profileDetails.getUserInfo().getClaimedVideo());
                    // The earned figure shown is claimed plus earned, so 2 claimed and 3 earned
                    // display as 5.
                    toatalearnvideo.setText("  Earned Videos  "+(profileDetails.getUserInfo().getClaimedVideo()+profileDetails.getUserInfo().getEarnedVideo()));
                    totalrefferals.setText("Total Referrals  " + profileDetails.getReferralInfo().size());
                    // Replaces the cached code shown in onCreateView with the one from the server.
                    tv_ReferalId.setText("#" + profileDetails.getUserInfo().getReferralCodeToBeShared());
                    // An adapter is set only for a non-empty list; with no referrals the recycler
                    // keeps no adapter and the empty layout is made visible instead.
                    if (profileDetails.getReferralInfo().size()>0){
                        referalInfoAdapter=new ReferalInfoAdapter(getActivity(),profileDetails.getReferralInfo());
                        referalrecyclerview.setAdapter(referalInfoAdapter);
                    }else{
                        orders_empty_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On status 500 the server's message goes to a snackbar and to
                    // MainScreen.setError, which requires the host activity to be a MainScreen;
                    // any other error code shows a generic message.
                    if (response.code() == 500) {
                        if (mCustomDialog != null)
                            if (mCustomDialog.isShowing())
                                mCustomDialog.dismiss();
                        Util.snackbar(parent_view, response.message() + "", getResources().getColor(R.color.snackbar_failure));
                        ((MainScreen) getActivity()).setError(response.message());
                    } else {
                        if (mCustomDialog != null)
                            if (mCustomDialog.isShowing())
                                mCustomDialog.dismiss();
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));

                    }
                }


            }

            @Override
            public void onFailure(Call<ProfileDetails> call, Throwable t) {
                // On a transport failure the user sees no message; the views keep the values set
                // in onCreateView and the error is only logged.
                if (mCustomDialog != null)
                    if (mCustomDialog.isShowing())
                        mCustomDialog.dismiss();
                // Log error here since request failed
                Log.d("response", "Getting response from server : " + t);
            }
        });

    }

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static Referal_Fragment newInstance() {
        Referal_Fragment referalFragment = new Referal_Fragment();
        Bundle args = new Bundle();
        referalFragment.setArguments(args);
        return referalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_referals, container, false);

        orders_empty_layout = (RelativeLayout) rootView.findViewById(R.id.orders_empty_layout);
        totalrefferals = (TextView) rootView.findViewById(R.id.totalrefferals);
        totalclaimed = (TextView) rootView.findViewById(R.id.totalclaimed);
        toatalearnvideo = (TextView) rootView.findViewById(R.id.toatalearnvideo);
        current_offer = (TextView) rootView.findViewById(R.id.current_offer);
        invite_friend = (TextView) rootView.findViewById(R.id.invite_friend);
        tv_ReferalId = (TextView) rootView.findViewById(R.id.tv_ReferalId);

        referalrecyclerview = (RecyclerView) rootView.findViewById(R.id.referalrecyclerview);
        referalrecyclerview.setHasFixedSize(true);
        referalrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Snackbars are anchored to the activity's content view rather than this fragment's root,
        // including those shown from the network callback.
        parent_view = getActivity().findViewById(android.R.id.content);
        // The code and first name are read once when the view is created and held in finals so the
        // click listener can capture them.
        final String ReferralCodeToBeShared = Util.getStringFromSP(getActivity(), Constants.ReferralCodeToBeShared);
        final String name=Util.getStringFromSP(getActivity(),Constants.FirstName);
        tv_ReferalId.setText("#"+ReferralCodeToBeShared);
        invite_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is rebuilt on each click from the captured name and code, and a
                // store link made from this app's package name is appended.
                String shareMessage = "Boring to wish with normal Images? \n\n"+name+" invited you to get free templates to wish your friends and family. Use referral code '"+ReferralCodeToBeShared+"' while creating your account. On successful account creation, you will get FREE Video Templates & your friend also will get FREE Video Templates to create. Wish your friends and family in an awesome way.\n\nAwesome Templates. Try in different way. \nUse referral code '"+ReferralCodeToBeShared+"'\n\nInstall app from below link";
                shareMessage = shareMessage + " \n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // A chooser is shown so the user picks the sharing app each time.
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });
        // The token and dialog are set here, before the request that reads them.
        access_token = Util.getStringFromSP(getActivity(), Constants.access_token);
        mCustomDialog = new CustomDialog(getActivity());
        // When offline no request is made, so the dialog never appears and the counters stay at
        // their layout defaults.
        if (Util.isOnline(getActivity(), true)) {
            GetProfileDetials();
        } else {
            Util.snackbar(parent_view, getResources().getString(R.string.check_internet_connection) + "", getResources().getColor(R.color.snackbar_failure));

        }

        return rootView;
    }

}
