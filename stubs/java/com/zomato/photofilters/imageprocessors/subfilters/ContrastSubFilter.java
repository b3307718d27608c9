// Stands in for com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter (zomato's androidphotofilters): scales each colour channel's distance from mid-grey by the contrast.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public int process(int color) {
        return SubFilter.argb(Color.alpha(color), (Color.red(color) - 128) * contrast + 128, (Color.green(color) - 128) * contrast + 128, (Color.blue(color) - 128) * contrast + 128);
    }
}
