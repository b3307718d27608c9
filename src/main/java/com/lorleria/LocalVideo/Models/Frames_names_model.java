package com.lorleria.LocalVideo.Models;

/**
 * Holds a frame's name, its text and background colours as strings, and an int image. All four are
 * fixed in the constructor and can only be read afterwards.
 */
public class Frames_names_model {
    private String name, textColor, backgroundColor;
    private int image;

    public Frames_names_model(String name, String textColor, String backgroundColor, int image) {
        this.name = name;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getImage() {
        return image;
    }
}
