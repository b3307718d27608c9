/*
 * Describes one costing entry: an id, an image count, a cost held as a double and an offer
 * percentage held as an int, with plain accessors.
 */
package com.lorleria.models.templates;

import java.io.Serializable;

public class ImageCosting implements Serializable {
    /**
     * Both ints default to 0 and cost defaults to 0.0 when never set, and nothing here checks that
     * the percentage lies between 0 and 100.
     */
    private int imageCount, offerInPercentage;
    private double cost;
    private String id;

    public double getCost() {
        return cost;
    }

    public String getId() {
        return id;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getOfferInPercentage() {
        return offerInPercentage;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setOfferInPercentage(int offerInPercentage) {
        this.offerInPercentage = offerInPercentage;
    }

    @Override
    public String toString() {
        return "ClassPojo [imageCount = " + imageCount + ", cost = " + cost + ", offerInPercentage = " + offerInPercentage + ", id = " + id + "]";
    }
}
