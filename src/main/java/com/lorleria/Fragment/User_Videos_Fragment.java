package com.lorleria.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class User_Videos_Fragment extends Public_User_Main_Fragment {
    /**
     * forfree decides the list: 1 loads public videos, and any other value loads the user's own.
     */
    public User_Videos_Fragment(int sdfasdfdsf) {
        // Kept in the arguments, so a fragment restored after rotation loads the same list.
        Bundle args = new Bundle();
        args.putInt("forfree", sdfasdfdsf);
        setArguments(args);
    }

    public User_Videos_Fragment() {
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getForfree() {
        return getArguments().getInt("forfree");
    }
}
