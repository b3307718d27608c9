// Stands in for com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter (zomato's androidphotofilters): mixes each colour channel with the pixel's luminance (level 0 is grey, 1 unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public int process(int color) {
        float luminance = 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
        return SubFilter.argb(Color.alpha(color), luminance + (Color.red(color) - luminance) * level, luminance + (Color.green(color) - luminance) * level, luminance + (Color.blue(color) - luminance) * level);
    }
}
