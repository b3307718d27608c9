/*
 * Covers the refer-and-earn screens against the TestBackend rule. One case stores an expired
 * token, expects the refused profile call to show "Unable to Process Request...", and then passes
 * a new Referal_Fragment in MainScreen to TestBackend.leaveBeforeTheAnswers. The other case first
 * signs up a friend with referral code DEMO01. It then checks the referral counters, the
 * referred-user list, the code in the share text and, on a second launch, the offer texts.
 */
package com.lorleria.Fragment.Bottom.Refer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lorleria.MainScreen;
import com.lorleria.R;
import com.lorleria.Refer_Earn_Activity;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.TestBackend;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Referal_FragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    /**
     * Reads a TextView's text by id. It throws ClassCastException if the view is not a TextView
     * and NullPointerException if no view has that id.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void refusedProfileShowsItsMessageAndALeftTabIgnoresTheAnswer() {
        // Overwrites the stored token before launch, so the profile request goes out with
        // "expired".
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.access_token, "expired");
        FragmentActivity activity = Robolectric.buildActivity(Refer_Earn_Activity.class).setup().get();
        // The snackbar text view exists only once a snackbar is shown, so its presence marks that
        // the refusal was handled.
        TestBackend.waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("Unable to Process Request...", text(activity, R.id.snackbar_text));

        TestBackend.leaveBeforeTheAnswers(Robolectric.buildActivity(MainScreen.class).setup().get(), Referal_Fragment.newInstance());
    }

    @Test
    public void showsProfileCountsReferredUsersRewardsAndSharesCode() throws Exception {
        JsonObject friend = new JsonObject();
        friend.addProperty("userName", "friend");
        friend.addProperty("password", "pass1234");
        friend.addProperty("confirmpassword", "pass1234");
        friend.addProperty("referralCodeApplied", "DEMO01");
        // The signup goes through the same client before the activity opens, giving the demo user
        // the one referral that the counters below expect.
        ApiClient.getClient().create(ApiInterface.class).SIGNUP(friend).execute();

        FragmentActivity activity = Robolectric.buildActivity(Refer_Earn_Activity.class).setup().get();
        // The Referal_Fragment is the first child of the activity's first fragment; this lookup
        // breaks if the screen's fragment nesting changes.
        Referal_Fragment referal = (Referal_Fragment) activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        // The counter strings are compared exactly, including their extra spaces, so a change in
        // label spacing fails these checks.
        TestBackend.waitFor(() -> referal.totalrefferals.getText().toString().equals("Total Referrals  1"));
        assertEquals("#DEMO01", referal.tv_ReferalId.getText().toString());
        assertEquals("  Claimed Videos  0", referal.totalclaimed.getText().toString());
        assertEquals("  Earned Videos  1", referal.toatalearnvideo.getText().toString());
        assertTrue(referal.current_offer.getText().toString().contains("Refer 2 more"));
        assertEquals(1, referal.referalInfoAdapter.getItemCount());

        // The code must appear in single quotes inside the text of the chooser's wrapped share
        // intent.
        referal.invite_friend.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'DEMO01'"));

        // A second launch is checked for the offer texts, compared by prefix only.
        activity = Robolectric.buildActivity(Refer_Earn_Activity.class).setup().get();
        assertTrue(text(activity, R.id.you_get).startsWith("For 3 Refferals get 1 Free"));
        assertTrue(text(activity, R.id.your_friend_get).startsWith("Free 1 Video"));
    }
}
