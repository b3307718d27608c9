/*
 * Holds one video record (ids, file and link strings, like and public flags, and three nested info
 * objects) and lets Android pass it between components as a Parcelable. writeToParcel and the
 * protected constructor work as a pair: the writer emits ten values in a fixed sequence, and the
 * constructor, reached through CREATOR, reads them back in that same sequence. Only the eight
 * strings and two flags travel in the parcel. The userInfo, templateInfo and categoryInfo
 * references are filled only through their setters.
 */
package com.lorleria.models.order.public_myvideo;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedVideoList implements Parcelable {
    /**
     * Each string is kept exactly as given, and likesCount stays text rather than a number, so a
     * caller that needs arithmetic has to parse it.
     */
    private String deliveryThumbnailFile, orderId, downloadUrl, deliveryFile, deliveryFileUrl, updatedDate, id, likesCount;

    private boolean isLiked;
    private boolean isPublic;

    private UserInfo userInfo;

    private TemplateInfo templateInfo;

    private CategoryInfo categoryInfo;

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel carries no field names.
     * Swapping two readString calls silently moves values between fields, and moving a readByte
     * misaligns every later read. The nested info fields stay null here.
     */
    protected SelectedVideoList(Parcel in) {
        deliveryThumbnailFile = in.readString();
        orderId = in.readString();
        downloadUrl = in.readString();
        // A flag arrives as one byte and any nonzero value counts as true, so the 1 written for
        // true comes back true and 0 comes back false.
        isLiked = in.readByte() != 0;
        updatedDate = in.readString();
        deliveryFile = in.readString();
        likesCount = in.readString();
        deliveryFileUrl = in.readString();
        isPublic = in.readByte() != 0;
        id = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel and to size
     * arrays of them.
     */
    public static final Creator<SelectedVideoList> CREATOR = new Creator<SelectedVideoList>() {
        @Override
        public SelectedVideoList createFromParcel(Parcel in) {
            return new SelectedVideoList(in);
        }

        @Override
        public SelectedVideoList[] newArray(int size) {
            return new SelectedVideoList[size];
        }
    };

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public String getDeliveryFile() {
        return deliveryFile;
    }

    public String getDeliveryFileUrl() {
        return deliveryFileUrl;
    }

    public String getDeliveryThumbnailFile() {
        return deliveryThumbnailFile;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public void setDeliveryFile(String deliveryFile) {
        this.deliveryFile = deliveryFile;
    }

    public void setDeliveryFileUrl(String deliveryFileUrl) {
        this.deliveryFileUrl = deliveryFileUrl;
    }

    public void setDeliveryThumbnailFile(String deliveryThumbnailFile) {
        this.deliveryThumbnailFile = deliveryThumbnailFile;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Prints every field and calls toString on the nested objects, so an unset one prints as
        // "null".
        return "ClassPojo [userInfo = " + userInfo + ", deliveryThumbnailFile = " + deliveryThumbnailFile + ", orderId = " + orderId + ", templateInfo = " + templateInfo + ", downloadUrl = " + downloadUrl + ", isLiked = " + isLiked + ", updatedDate = " + updatedDate + ", categoryInfo = " + categoryInfo + ", deliveryFile = " + deliveryFile + ", likesCount = " + likesCount + ", deliveryFileUrl = " + deliveryFileUrl + ", isPublic = " + isPublic + ", id = " + id + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of writes here defines the layout that the Parcel constructor reads, so a new
        // field must go at the same position in both.
        parcel.writeString(deliveryThumbnailFile);
        parcel.writeString(orderId);
        parcel.writeString(downloadUrl);
        // Booleans go out as a byte, 1 for true and 0 for false, to match the readByte() != 0 test
        // in the constructor.
        parcel.writeByte((byte) (isLiked ? 1 : 0));
        parcel.writeString(updatedDate);
        parcel.writeString(deliveryFile);
        parcel.writeString(likesCount);
        parcel.writeString(deliveryFileUrl);
        parcel.writeByte((byte) (isPublic ? 1 : 0));
        parcel.writeString(id);
    }
}
