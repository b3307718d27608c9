/*
 * Pairs an image path with its size, both stored as plain strings with no checks. GetMyOrders
 * holds a list of these.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class OrderImages implements Serializable {
    /**
     * The size is text, so any arithmetic on it requires parsing by the caller.
     */
    private String imageSize;

    private String imagePath;

    public String getImageSize ()
    {
        return imageSize;
    }

    public void setImageSize (String imageSize)
    {
        this.imageSize = imageSize;
    }

    public String getImagePath ()
    {
        return imagePath;
    }

    public void setImagePath (String imagePath)
    {
        this.imagePath = imagePath;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [imagePath = "+imagePath+", imageSize = "+imageSize+"]";
    }
}
