/*
 * Carries a template's name and description as a Parcelable. writeToParcel writes the two strings,
 * and CREATOR with the protected constructor reads them back in the same order.
 */
package com.lorleria.models.order.public_myvideo;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateInfo implements Parcelable {
    private String templateName, templateDescription;

    /**
     * Name is read first and description second, mirroring writeToParcel, so changing the order on
     * only one side would swap the two values.
     */
    protected TemplateInfo(Parcel in) {
        templateName = in.readString();
        templateDescription = in.readString();
    }

    public static final Creator<TemplateInfo> CREATOR = new Creator<TemplateInfo>() {
        @Override
        public TemplateInfo createFromParcel(Parcel in) {
            return new TemplateInfo(in);
        }

        @Override
        public TemplateInfo[] newArray(int size) {
            return new TemplateInfo[size];
        }
    };

    public String getTemplateDescription() {
        return templateDescription;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @Override
    public String toString() {
        return "ClassPojo [templateName = " + templateName + ", templateDescription = " + templateDescription + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Either string may be null, and writeString records that, so a null name comes back as
        // null rather than empty.
        parcel.writeString(templateName);
        parcel.writeString(templateDescription);
    }
}
