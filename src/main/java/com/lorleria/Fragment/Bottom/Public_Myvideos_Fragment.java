/*
 * Supplies the two tabs for TabsFragment: position 0 is public videos and any other position is
 * the user's own videos, each built with a fixed int argument.
 */
package com.lorleria.Fragment.Bottom;

import androidx.fragment.app.Fragment;

import com.lorleria.Fragment.Public_Videos_Fragment;
import com.lorleria.Fragment.User_Videos_Fragment;

public class Public_Myvideos_Fragment extends TabsFragment {

    public static Public_Myvideos_Fragment newInstance() {
        return new Public_Myvideos_Fragment();
    }

    @Override
    Fragment page(int position) {
        return position == 0 ? new Public_Videos_Fragment(1) : new User_Videos_Fragment(2);
    }

    @Override
    String title(int position) {
        return position == 0 ? "Public Videos" : "My Videos";
    }
}
