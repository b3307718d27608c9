/*
 * Keeps a private list of image preview models and offers selectFilters, which accepts a filter
 * name, a context and a count but does nothing with them.
 */
package com.lorleria.LocalVideo;

import android.content.Context;

import com.lorleria.LocalVideo.Models.Images_preview_Model;

import java.util.ArrayList;
import java.util.List;

public class Show_Filters {

    private List<Images_preview_Model> images_preview_modelList_1 = new ArrayList<>();

    public void selectFilters(String filterName, Context context, int unlockvideosCount) {
    }


}
