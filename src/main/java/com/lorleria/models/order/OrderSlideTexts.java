/*
 * Holds one slide-text entry of an order: its own id, the slide text id, the order id, and both
 * the slide text and a new slide text. It is a plain getter and setter holder, and nothing checks
 * that orderId matches a Createorder.
 */
package com.lorleria.models.order;

public class OrderSlideTexts {

    private String newSlideText;

    private String orderId;

    private String slideText;

    private String slideTextId;

    private String id;

    public String getNewSlideText() {
        return newSlideText;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSlideText() {
        return slideText;
    }

    public String getSlideTextId() {
        return slideTextId;
    }

    public String getId() {
        return id;
    }

    public void setNewSlideText(String newSlideText) {
        this.newSlideText = newSlideText;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSlideText(String slideText) {
        this.slideText = slideText;
    }

    public void setSlideTextId(String slideTextId) {
        this.slideTextId = slideTextId;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints all five fields under the label ClassPojo; Createorder's toString reaches this
        // for each entry in its list.
        return "ClassPojo [newSlideText = " + newSlideText + ", orderId = " + orderId + ", slideText = " + slideText + ", slideTextId = " + slideTextId + ", id = " + id + "]";
    }
}
