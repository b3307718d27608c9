/*
 * Carries one delivery record. This covers file names, URLs and thumbnails for a delivery file and
 * a complementary file, plus a download URL, a rating, a public flag, a comment, an id and an
 * update date. Each field is set and read on its own through plain accessors, and nothing here
 * ties fields together or checks them. GetMyOrders keeps a list of these records.
 */
package com.lorleria.models.order.getOrders;

import java.io.Serializable;

public class  DeliveryInformation implements Serializable {
    private String complementaryFileUrl;

    private String deliveryThumbnailFile;

    private String complementaryFile;

    private String deliveryFileUrl;

    private String downloadUrl;

    /**
     * Because rating is a primitive int, a record whose rating was never set reads as 0. That
     * cannot be told apart from an explicit 0.
     */
    private int rating;

    /**
     * Defaults to false until setIsPublic is called.
     */
    private boolean isPublic;

    private String comment;

    private String id;

    /**
     * The date is kept as text, and no parsing or format check happens here, so any caller
     * comparing dates must parse it first.
     */
    private String updatedDate;

    private String complementaryThumbnailFile;

    private String deliveryFile;

    public String getComplementaryFileUrl() {
        return complementaryFileUrl;
    }

    public void setComplementaryFileUrl(String complementaryFileUrl) {
        this.complementaryFileUrl = complementaryFileUrl;
    }

    public String getDeliveryThumbnailFile ()
    {
        return deliveryThumbnailFile;
    }

    public void setDeliveryThumbnailFile (String deliveryThumbnailFile)
    {
        this.deliveryThumbnailFile = deliveryThumbnailFile;
    }

    public String getComplementaryFile ()
    {
        return complementaryFile;
    }

    public void setComplementaryFile (String complementaryFile)
    {
        this.complementaryFile = complementaryFile;
    }

    public String getDeliveryFileUrl ()
    {
        return deliveryFileUrl;
    }

    public void setDeliveryFileUrl (String deliveryFileUrl)
    {
        this.deliveryFileUrl = deliveryFileUrl;
    }

    public String getDownloadUrl ()
    {
        return downloadUrl;
    }

    public void setDownloadUrl (String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public int getRating ()
    {
        return rating;
    }

    public void setRating (int rating)
    {
        this.rating = rating;
    }

    /**
     * The accessor uses the get prefix rather than is, so bean-style tools see the property name
     * as isPublic.
     */
    public boolean getIsPublic ()
    {
        return isPublic;
    }

    public void setIsPublic (boolean isPublic)
    {
        this.isPublic = isPublic;
    }

    public String getComment ()
    {
        return comment;
    }

    public void setComment (String comment)
    {
        this.comment = comment;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getUpdatedDate ()
    {
        return updatedDate;
    }

    public void setUpdatedDate (String updatedDate)
    {
        this.updatedDate = updatedDate;
    }

    public String getComplementaryThumbnailFile ()
    {
        return complementaryThumbnailFile;
    }

    public void setComplementaryThumbnailFile (String complementaryThumbnailFile)
    {
        this.complementaryThumbnailFile = complementaryThumbnailFile;
    }

    public String getDeliveryFile ()
    {
        return deliveryFile;
    }

    public void setDeliveryFile (String deliveryFile)
    {
        this.deliveryFile = deliveryFile;
    }

    @Override
    public String toString()
    {
        // Every field appears in declaration order, and any null string field prints as "null".
        return "ClassPojo [complementaryFileUrl = "+complementaryFileUrl+", deliveryThumbnailFile = "+deliveryThumbnailFile+", complementaryFile = "+complementaryFile+", deliveryFileUrl = "+deliveryFileUrl+", downloadUrl = "+downloadUrl+", rating = "+rating+", isPublic = "+isPublic+", comment = "+comment+", id = "+id+", updatedDate = "+updatedDate+", complementaryThumbnailFile = "+complementaryThumbnailFile+", deliveryFile = "+deliveryFile+"]";
    }
}
