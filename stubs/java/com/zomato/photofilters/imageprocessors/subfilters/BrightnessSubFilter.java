// Stands in for com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter (zomato's androidphotofilters): adds the brightness to each colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public int process(int color) {
        return SubFilter.argb(Color.alpha(color), Color.red(color) + brightness, Color.green(color) + brightness, Color.blue(color) + brightness);
    }
}
