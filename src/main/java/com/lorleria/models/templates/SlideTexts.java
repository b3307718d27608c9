package com.lorleria.models.templates;

import java.io.Serializable;

public class SlideTexts implements Serializable {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
