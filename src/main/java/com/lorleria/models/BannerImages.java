/*
 * Plain data holder for one banner entry: an image address or offer text, an isImage flag, an id,
 * and created, updated and offer start and end dates. Each field is read and written through a
 * matching getter and setter. No field is validated or parsed, and the dates stay as strings.
 */
package com.lorleria.models;

public class BannerImages {

    private String offerStartDate;

    /**
     * Defaults to false when never set; its accessor is named getIsImage rather than isImage.
     */
    private boolean isImage;

    private String createdDate;

    private String imageUrl;

    private String id;

    private String updatedDate;

    private String offerEndDate;

    private String offerText;

    public String getOfferStartDate ()
    {
        return offerStartDate;
    }

    public void setOfferStartDate (String offerStartDate)
    {
        this.offerStartDate = offerStartDate;
    }

    public boolean  getIsImage ()
    {
        return isImage;
    }

    public void setIsImage (boolean isImage)
    {
        this.isImage = isImage;
    }

    public String getCreatedDate ()
    {
        return createdDate;
    }

    public void setCreatedDate (String createdDate)
    {
        this.createdDate = createdDate;
    }

    public String getImageUrl ()
    {
        return imageUrl;
    }

    public void setImageUrl (String imageUrl)
    {
        this.imageUrl = imageUrl;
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

    public String getOfferEndDate()
    {
        return offerEndDate;
    }

    public void setOfferEndDate (String offerEndDate)
    {
        this.offerEndDate = offerEndDate;
    }

    public String getOfferText ()
    {
        return offerText;
    }

    public void setOfferText (String offerText)
    {
        this.offerText = offerText;
    }

    @Override
    public String toString()
    {
        // Prints every field under the label ClassPojo instead of the class name, with unset
        // fields shown as null.
        return "ClassPojo [offerStartDate = "+offerStartDate+", isImage = "+isImage+", createdDate = "+createdDate+", imageUrl = "+imageUrl+", id = "+id+", updatedDate = "+updatedDate+", offerEndDate = "+offerEndDate+", offerText = "+offerText+"]";
    }
}
