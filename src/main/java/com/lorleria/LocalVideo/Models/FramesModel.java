package com.lorleria.LocalVideo.Models;

/**
 * Holds one frame's image as an int, fixed when constructed.
 */
public class FramesModel {
    private int image;

    public FramesModel(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
