package com.lorleria.Fragment;

import android.annotation.SuppressLint;

@SuppressLint("ValidFragment")
public class User_Videos_Fragment extends Public_User_Main_Fragment {
    private int forfree;

    /**
     * forfree decides the list: 1 loads public videos, and any other value loads the user's own.
     */
    public User_Videos_Fragment(int sdfasdfdsf) {
        forfree = sdfasdfdsf;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getpositon() {
        return 0;
    }

    @Override
    public int getForfree() {
        return forfree;
    }
}
