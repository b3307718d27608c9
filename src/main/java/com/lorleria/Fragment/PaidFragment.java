/*
 * PostListFragment subclass whose fetch settings come from its constructor. The two-argument
 * constructor stores the free flag and category id in the arguments Bundle. The getters read them
 * back when the base class asks what to fetch. The no-argument constructor lets the system
 * recreate the fragment, and the values then come back from the saved arguments.
 */
package com.lorleria.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

@SuppressLint("ValidFragment")
public class PaidFragment extends PostListFragment {

    public PaidFragment() {
    }

    public PaidFragment(boolean forfree, int categorieId) {
        // Kept in the arguments, so a fragment restored after rotation lists the same templates.
        Bundle args = new Bundle();
        args.putBoolean("forfree", forfree);
        args.putInt("categorieId", categorieId);
        setArguments(args);
    }

    @Override
    public int getCategorieId() {
        return getArguments().getInt("categorieId");
    }

    @Override
    public boolean getForfree() {
        return getArguments().getBoolean("forfree");
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
