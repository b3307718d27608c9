/*
 * Describes one media template: its id, name, description, category, video file and thumbnail
 * paths, image count, pricing figures, like and free flags, and two nested lists of costings and
 * slide texts. It implements Serializable so a template and its lists can be passed whole through
 * Java serialization. For that to work, the Costings and SlideTexts element types must be
 * serializable too, otherwise writing fails with NotSerializableException. Each accessor stores or
 * returns its field as is, with no derived values.
 */
package com.lorleria.models.templates;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaTemplates implements Serializable {
    /**
     * Both ints default to 0 when never set. offerPercentage is kept apart from normalCost, and
     * nothing here combines them into a final price.
     */
    private int imageCount, offerPercentage;
    private double normalCost;
    /**
     * isAlbumTemplate and likesCount are strings, unlike the boolean isFree and isLiked. They keep
     * whatever text was stored, so callers that test or count them need to parse it.
     */
    private String id, videoThumbnail, videoFilePath, templateName, templateDescription, categoryName, likesCount,isAlbumTemplate;
    private boolean isFree;
    private boolean isLiked;

    /**
     * Both lists are stored and returned by reference, so changing a list obtained from a getter
     * changes this template too. Either list may be null until set.
     */
    private ArrayList<Costings> costings;

    private ArrayList<SlideTexts> slideTexts;

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Costings> getCostings() {
        return costings;
    }

    public String getId() {
        return id;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getIsAlbumTemplate() {
        return isAlbumTemplate;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public double getNormalCost() {
        return normalCost;
    }

    public int getOfferPercentage() {
        return offerPercentage;
    }

    public ArrayList<SlideTexts> getSlideTexts() {
        return slideTexts;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCostings(ArrayList<Costings> costings) {
        this.costings = costings;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setIsAlbumTemplate(String isAlbumTemplate) {
        this.isAlbumTemplate = isAlbumTemplate;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setNormalCost(double normalCost) {
        this.normalCost = normalCost;
    }

    public void setOfferPercentage(int offerPercentage) {
        this.offerPercentage = offerPercentage;
    }

    public void setSlideTexts(ArrayList<SlideTexts> slideTexts) {
        this.slideTexts = slideTexts;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    public String toString() {
        // Lists every field, printing the two lists through ArrayList's own toString, which calls
        // toString on each element.
        return "ClassPojo [imageCount = " + imageCount + ", videoThumbnail = " + videoThumbnail + ", videoFilePath = " + videoFilePath + ", slideTexts = " + slideTexts + ", costings = " + costings + ", isLiked = " + isLiked + ", categoryName = " + categoryName + ", likesCount = " + likesCount + ", isAlbumTemplate = " + isAlbumTemplate + ", isFree = " + isFree + ", normalCost = " + normalCost + ", templateName = " + templateName + ", offerPercentage = " + offerPercentage + ", templateDescription = " + templateDescription + ", id = " + id + "]";
    }
}
