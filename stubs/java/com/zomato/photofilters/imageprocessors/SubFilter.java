// Stands in for com.zomato.photofilters.imageprocessors.SubFilter (zomato's androidphotofilters): one step of a Filter, here worked out per ARGB pixel in plain Java.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Color;

/**
 * Maps one pixel, unlike the library's, which processes a whole Bitmap.
 */
public interface SubFilter {
    int process(int color);

    static int argb(int alpha, float red, float green, float blue) {
        return Color.argb(alpha, channel(red), channel(green), channel(blue));
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
