package com.lorleria.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

/**
 * The values come through a constructor, which keeps them in the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class FreeFragment extends PostListFragment {

    public FreeFragment() {
    }

    public FreeFragment(boolean forfree, int categorieId) {
        // Kept in the arguments, so a fragment restored after rotation lists the same templates.
        Bundle args = new Bundle();
        args.putBoolean("forfree", forfree);
        args.putInt("categorieId", categorieId);
        setArguments(args);


    }

    /**
     * getString and getPosition have no meaning for this list and return null and 0.
     */
    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getCategorieId() {
        return getArguments().getInt("categorieId");
    }

    @Override
    public boolean getForfree() {
        return getArguments().getBoolean("forfree");
    }
}
