/*
 * Holds one image string, exposed only through getImage.
 */
package com.lorleria.LocalVideo.Frames.Model;

/**
 * One entry of a frame list's "Categories" array.
 */
public class Frames_Categories {
    private String image;

    public String getImage() {
        return image;
    }
}
