package com.lorleria.Fragment;

import android.annotation.SuppressLint;

/**
 * The lint check is suppressed because the values come through a constructor rather than a Bundle.
 */
@SuppressLint("ValidFragment")
public class FreeFragment extends PostListFragment {

    private boolean forfree;
    private int categorieId;

    public FreeFragment(boolean forfree, int categorieId) {
        this.forfree = forfree;
        this.categorieId = categorieId;


    }

    /**
     * getString and getpositon have no meaning for this list and return null and 0.
     */
    @Override
    public String getString() {
        return null;
    }

    @Override
    public int getpositon() {
        return 0;
    }

    @Override
    public int getCategorieId() {
        return categorieId;
    }

    @Override
    public boolean getForfree() {
        return forfree;
    }
}
