/*
 * Describes one order as a tree of values. The tree has scalar strings and flags for the order,
 * its template and category, and lists of Filters, OrderImages, OrderSlideTextInfo and
 * DeliveryInformation, plus one CostingDetails. Accessors only store and return references, so no
 * field is derived from another and no call order is required. List and object fields stay null
 * until their setters run.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMyOrders implements Serializable {
    /**
     * This raw string sits alongside the structured costingDetails. The class never parses it or
     * keeps the two in step, so they can disagree.
     */
    private String orderCostingJson;

    private String note;

    private String categoryImage;

    /**
     * The status is free text, and no set of allowed values is enforced here.
     */
    private String orderStatus;

    private ArrayList<Filters> filters;

    private String templateId;

    private String audioFilePath;

    private String categoryName;

    /**
     * Kept as a string with no parsing or format check, like progressStartedAt.
     */
    private String createdDate;

    private ArrayList<OrderImages> orderImages;

    private String templateDescription;

    private String templateName;

    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean isAlbumTemplate;

    private String id;

    private ArrayList<OrderSlideTextInfo> orderSlideTextInfo;

    /**
     * Defaults to false, and nothing here links it to costingDetails, so a free order is not
     * forced to a zero grand total.
     */
    private boolean isFreeOrder;

    private String progressStartedAt;

    /**
     * This getter appears before the field it returns. Java allows members in any order, so the
     * placement changes nothing.
     */
    public ArrayList<DeliveryInformation> getDeliveryInformation() {
        return deliveryInformation;
    }

    /**
     * Until setDeliveryInformation runs, the getter returns null rather than an empty list, so
     * callers iterating it need a null check.
     */
    private ArrayList<DeliveryInformation> deliveryInformation;
    private CostingDetails costingDetails;

    public CostingDetails getCostingDetails() {
        return costingDetails;
    }

    public void setCostingDetails(CostingDetails costingDetails) {
        this.costingDetails = costingDetails;
    }

    public void setDeliveryInformation(ArrayList<DeliveryInformation> deliveryInformation) {
        this.deliveryInformation = deliveryInformation;
    }

    public String getOrderCostingJson() {
        return orderCostingJson;
    }

    public void setOrderCostingJson(String orderCostingJson) {
        this.orderCostingJson = orderCostingJson;
    }

    public String getNote ()
    {
        return note;
    }

    public void setNote (String note)
    {
        this.note = note;
    }

    public String getCategoryImage ()
    {
        return categoryImage;
    }

    public void setCategoryImage (String categoryImage)
    {
        this.categoryImage = categoryImage;
    }

    public String getOrderStatus ()
    {
        return orderStatus;
    }

    public void setOrderStatus (String orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public ArrayList<Filters> getFilters ()
    {
        return filters;
    }

    public void setFilters (ArrayList<Filters> filters)
    {
        this.filters = filters;
    }

    public String getTemplateId ()
    {
        return templateId;
    }

    public void setTemplateId (String templateId)
    {
        this.templateId = templateId;
    }

    public String getCategoryName ()
    {
        return categoryName;
    }

    public void setCategoryName (String categoryName)
    {
        this.categoryName = categoryName;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String getCreatedDate ()
    {
        return createdDate;
    }

    public void setCreatedDate (String createdDate)
    {
        this.createdDate = createdDate;
    }

    /**
     * The stored list itself is returned, not a copy, so additions through it change this order.
     */
    public ArrayList<OrderImages> getOrderImages ()
    {
        return orderImages;
    }

    public void setOrderImages (ArrayList<OrderImages> orderImages)
    {
        this.orderImages = orderImages;
    }

    public boolean getIsAlbumTemplate ()
    {
        return isAlbumTemplate;
    }

    public void setIsAlbumTemplate (boolean isAlbumTemplate)
    {
        this.isAlbumTemplate = isAlbumTemplate;
    }

    public String getTemplateName ()
    {
        return templateName;
    }

    public void setTemplateName (String templateName)
    {
        this.templateName = templateName;
    }

    public String getTemplateDescription()
    {
        return templateDescription;
    }

    public void setTemplateDescription (String templateDescription)
    {
        this.templateDescription = templateDescription;
    }


    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public ArrayList<OrderSlideTextInfo> getOrderSlideTextInfo ()
    {
        return orderSlideTextInfo;
    }

    public void setOrderSlideTextInfo (ArrayList<OrderSlideTextInfo> orderSlideTextInfo)
    {
        this.orderSlideTextInfo = orderSlideTextInfo;
    }

    public boolean getIsFreeOrder ()
    {
        return isFreeOrder;
    }

    public void setIsFreeOrder (boolean isFreeOrder)
    {
        this.isFreeOrder = isFreeOrder;
    }

    public String getProgressStartedAt() {
        return progressStartedAt;
    }

    public void setProgressStartedAt(String progressStartedAt) {
        this.progressStartedAt = progressStartedAt;
    }

    @Override
    public String toString()
    {
        // All nineteen fields are printed, and nested lists and CostingDetails expand through
        // their own toString. That makes the output for a full order long, and it includes the raw
        // costing string.
        return "ClassPojo [orderCostingJson = " + orderCostingJson + ", note = "+note+", categoryImage = "+categoryImage+", orderStatus = "+orderStatus+", filters = "+filters+", templateId = "+templateId+", categoryName = "+categoryName+", audioFilePath = "+audioFilePath+", createdDate = "+createdDate+", orderImages = "+orderImages+", isAlbumTemplate = "+isAlbumTemplate+", templateName = "+templateName+", deliveryInformation = "+deliveryInformation+", templateDescription = "+templateDescription+", costingDetails = "+costingDetails+", progressStartedAt = "+progressStartedAt+", id = "+id+", orderSlideTextInfo = "+orderSlideTextInfo+", isFreeOrder = "+isFreeOrder+"]";
    }
}
