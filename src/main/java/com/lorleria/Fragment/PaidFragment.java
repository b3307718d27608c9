package com.lorleria.Fragment;

import android.annotation.SuppressLint;

/**
 * Same shape as FreeFragment. Which list is fetched depends on the forfree flag passed in, not on
 * this class.
 */
@SuppressLint("ValidFragment")
public class PaidFragment extends PostListFragment {

    private boolean forfree;
    private int categorieId;

    public PaidFragment(boolean forfree, int categorieId) {
        this.forfree = forfree;
        this.categorieId = categorieId;
    }

    @Override
    public int getCategorieId() {
        return categorieId;
    }

    @Override
    public boolean getForfree() {
        return forfree;
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getpositon() {
        return 0;
    }
}
