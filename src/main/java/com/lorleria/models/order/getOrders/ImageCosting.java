/*
 * Holds an image count with its cost, offer percentage and id. Entries are ordered by image count
 * alone, so a list of them, such as the one in CostingDetails, can be sorted ascending by count.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class ImageCosting implements Comparable<ImageCosting>, Serializable {

    private int OfferInPercentage;

    private int ImageCount;

    private double Cost;

    private String Id;

    public int getImageCount ()
    {
        return ImageCount;
    }

    public void setImageCount (int ImageCount)
    {
        this.ImageCount = ImageCount;
    }

    public int getOfferInPercentage ()
    {
        return OfferInPercentage;
    }

    public void setOfferInPercentage (int OfferInPercentage)
    {
        this.OfferInPercentage = OfferInPercentage;
    }

    public double getCost ()
    {
        return Cost;
    }

    public void setCost (double Cost)
    {
        this.Cost = Cost;
    }

    public String getId ()
    {
        return Id;
    }

    public void setId (String Id)
    {
        this.Id = Id;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [ImageCount = "+ImageCount+", OfferInPercentage = "+OfferInPercentage+", Id = "+Id+", Cost = "+Cost+"]";
    }

    @Override
    public int compareTo(ImageCosting another) {
        // With counts 5 and 10 the result is -1, and with 10 and 5 it is 1. Equal counts return 0
        // whatever Cost or Id hold, so a stable sort keeps such entries in their prior order. A
        // null argument throws NullPointerException here.
        int comparedTo = another.getImageCount();
        if(this.ImageCount > comparedTo) {
            return 1;
        } else  if(this.ImageCount < comparedTo) {
            return -1;
        } else {
            return 0;
        }
    }
}
