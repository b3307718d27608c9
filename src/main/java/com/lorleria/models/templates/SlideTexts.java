/*
 * Slide text with an id, Serializable, whose text can be changed in place or on a separate copy.
 */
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

    /**
     * A separate object with the same id and text, so edits to it leave this one as it is.
     */
    public SlideTexts copy() {
        SlideTexts copy = new SlideTexts();
        // Fields are copied directly, and because String is immutable, sharing the text cannot
        // carry a change from one object to the other.
        copy.id = id;
        copy.text = text;
        return copy;
    }
}
