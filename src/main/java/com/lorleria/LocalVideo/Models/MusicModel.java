package com.lorleria.LocalVideo.Models;

/**
 * One list entry with an int image and a name, the item type MusicTypeAdapter receives.
 */
public class MusicModel {
    private int image;
    private String name;

    public MusicModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
