/*
 * Bundles a list of media templates with a list of image costing entries. It is Serializable so
 * the whole pair, lists included, can go through Java serialization, and both element types are
 * themselves Serializable.
 */
package com.lorleria.models.templates;

import java.io.Serializable;
import java.util.ArrayList;

public class GetVideoTemplate implements Serializable {
    private ArrayList<MediaTemplates> mediaTemplates;

    private ArrayList<ImageCosting> imageCosting;

    public ArrayList<ImageCosting> getImageCosting() {
        return imageCosting;
    }

    public ArrayList<MediaTemplates> getMediaTemplates() {
        return mediaTemplates;
    }

    public void setImageCosting(ArrayList<ImageCosting> imageCosting) {
        this.imageCosting = imageCosting;
    }

    public void setMediaTemplates(ArrayList<MediaTemplates> mediaTemplates) {
        this.mediaTemplates = mediaTemplates;
    }

    @Override
    public String toString() {
        return "ClassPojo [mediaTemplates = " + mediaTemplates + ", imageCosting = " + imageCosting + "]";
    }
}
