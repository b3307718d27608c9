/*
 * Supplies the two tabs for TabsFragment: position 0 is referrals and any other position is
 * rewards, each built through its newInstance() factory.
 */
package com.lorleria.Fragment.Bottom;

import androidx.fragment.app.Fragment;

import com.lorleria.Fragment.Bottom.Refer.Referal_Fragment;
import com.lorleria.Fragment.Bottom.Refer.Rewards_Fragment;

public class Refer_Earn_Fragment extends TabsFragment {

    public static Refer_Earn_Fragment newInstance() {
        return new Refer_Earn_Fragment();
    }

    @Override
    Fragment page(int position) {
        return position == 0 ? Referal_Fragment.newInstance() : Rewards_Fragment.newInstance();
    }

    @Override
    String title(int position) {
        return position == 0 ? "Referrals" : "Rewards";
    }
}
