/*
 * Holds one order record: ids tying it to a user, a costing and a media template, plus string
 * fields for those same things, its status, note, deliveries, audio path, and created, updated and
 * progress-start times. It also carries arrays of order images and media filters and a list of
 * OrderSlideTexts entries. Every field has a public getter and setter with no checks, so each
 * value is whatever was last set, or null.
 */
package com.lorleria.models.order;

import java.util.ArrayList;

public class Createorder {

    private String note;

    /**
     * costingId, mediaTemplateId and userId sit beside costing, mediaTemplate and user; the
     * setters keep no link between an id and its matching field.
     */
    private String costingId;

    private String mediaTemplate;

    /**
     * The list is stored by reference, and the getter returns that same list, so changes made
     * through it alter this order.
     */
    private ArrayList<OrderSlideTexts> orderSlideTexts;

    /**
     * Arrays are stored and returned as the same object, so writing into a returned array edits
     * the order.
     */
    private String[] mediaFilter;

    private String costing;

    /**
     * Kept as free text; nothing here limits it to fixed values.
     */
    private String orderStatus;

    private String updatedDate;

    private String userId;

    private String deliveries;

    private String audioFilePath;

    private String mediaTemplateId;

    private String[] orderImages;

    private String createdDate;

    private String id;

    /**
     * Stays null until set, like every other field here.
     */
    private String progressStartedAt;

    private String user;

    public String getNote ()
    {
        return note;
    }

    public void setNote (String note)
    {
        this.note = note;
    }

    public String getCostingId ()
    {
        return costingId;
    }

    public void setCostingId (String costingId)
    {
        this.costingId = costingId;
    }

    public String getMediaTemplate ()
    {
        return mediaTemplate;
    }

    public void setMediaTemplate (String mediaTemplate)
    {
        this.mediaTemplate = mediaTemplate;
    }

    public ArrayList<OrderSlideTexts> getOrderSlideTexts() {
        return orderSlideTexts;
    }

    public void setOrderSlideTexts(ArrayList<OrderSlideTexts> orderSlideTexts) {
        this.orderSlideTexts = orderSlideTexts;
    }

    public String[] getMediaFilter ()
    {
        return mediaFilter;
    }

    public void setMediaFilter (String[] mediaFilter)
    {
        this.mediaFilter = mediaFilter;
    }

    public String getCosting ()
    {
        return costing;
    }

    public void setCosting (String costing)
    {
        this.costing = costing;
    }

    public String getOrderStatus ()
    {
        return orderStatus;
    }

    public void setOrderStatus (String orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public String getUpdatedDate ()
    {
        return updatedDate;
    }

    public void setUpdatedDate (String updatedDate)
    {
        this.updatedDate = updatedDate;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getDeliveries ()
    {
        return deliveries;
    }

    public void setDeliveries (String deliveries)
    {
        this.deliveries = deliveries;
    }

    public String getAudioFilePath ()
    {
        return audioFilePath;
    }

    public void setAudioFilePath (String audioFilePath)
    {
        this.audioFilePath = audioFilePath;
    }

    public String getMediaTemplateId ()
    {
        return mediaTemplateId;
    }

    public void setMediaTemplateId (String mediaTemplateId)
    {
        this.mediaTemplateId = mediaTemplateId;
    }

    public String[] getOrderImages ()
    {
        return orderImages;
    }

    public void setOrderImages (String[] orderImages)
    {
        this.orderImages = orderImages;
    }

    public String getCreatedDate ()
    {
        return createdDate;
    }

    public void setCreatedDate (String createdDate)
    {
        this.createdDate = createdDate;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getProgressStartedAt() {
        return progressStartedAt;
    }

    public void setProgressStartedAt(String progressStartedAt) {
        this.progressStartedAt = progressStartedAt;
    }

    public String getUser ()
    {
        return user;
    }

    public void setUser (String user)
    {
        this.user = user;
    }

    @Override
    public String toString()
    {
        // Joins every field into one line labelled ClassPojo; orderSlideTexts is printed through
        // each entry's own toString.
        return "ClassPojo [note = "+note+", costingId = "+costingId+", mediaTemplate = "+mediaTemplate+", orderSlideTexts = "+orderSlideTexts+", mediaFilter = "+mediaFilter+", costing = "+costing+", orderStatus = "+orderStatus+", updatedDate = "+updatedDate+", userId = "+userId+", deliveries = "+deliveries+", audioFilePath = "+audioFilePath+", mediaTemplateId = "+mediaTemplateId+", orderImages = "+orderImages+", createdDate = "+createdDate+", progressStartedAt = "+progressStartedAt+", id = "+id+", user = "+user+"]";
    }
}
