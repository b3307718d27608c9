/*
 * Baby frames category: geturl names the JSON file that the base fragment downloads, and the other
 * hooks return null or zero.
 */
package com.lorleria.LocalVideo.Frames.Fragments;

public class BabyFragment extends Frames_All_Fragment {

    @Override
    public String getString() {
        return null;
    }

    @Override
    public String getOrderMessage() {
        return null;
    }

    @Override
    public String getOrderConfirmString() {
        return null;
    }

    @Override
    public String geturl() {

        return "babyframes.txt";
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
