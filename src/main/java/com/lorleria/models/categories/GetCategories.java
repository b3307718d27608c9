/*
 * Holds one category: name, description, image, two extra input strings, a numeric id, a
 * sub-category count and a list of SubCategories. It implements Parcelable so it can travel in
 * Intents or Bundles. writeToParcel writes seven scalar fields, the protected constructor reads
 * them back in the same order, and CREATOR lets Android rebuild instances. The remaining methods
 * are plain accessors.
 */
package com.lorleria.models.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetCategories implements Parcelable {
    private String image;
    private String extraInputTwo;
    /**
     * Kept as a string, separate from subCategories; nothing here keeps it equal to that list's
     * size.
     */
    private String subCategoriesCount;
    private String name;
    private String description;
    private int id;
    /**
     * Not among the fields written to or read from a Parcel.
     */
    private ArrayList<SubCategories> subCategories;
    private String extraInputOne;

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel holds values by position,
     * not by name; reordering either side shifts every later value.
     */
    protected GetCategories(Parcel in) {
        image = in.readString();
        extraInputTwo = in.readString();
        subCategoriesCount = in.readString();
        name = in.readString();
        description = in.readString();
        id = in.readInt();
        extraInputOne = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Creator<GetCategories> CREATOR = new Creator<GetCategories>() {
        @Override
        public GetCategories createFromParcel(Parcel in) {
            return new GetCategories(in);
        }

        @Override
        public GetCategories[] newArray(int size) {
            // Gives Android an empty typed array for unparcelling arrays of categories.
            return new GetCategories[size];
        }
    };

    public String getDescription ()
    {
        return description;
    }

    public String getExtraInputOne() {
        return extraInputOne;
    }

    public String getExtraInputTwo ()
    {
        return extraInputTwo;
    }

    public int getId ()
    {
        return id;
    }

    public String getImage ()
    {
        return image;
    }

    public String getName ()
    {
        return name;
    }

    public ArrayList<SubCategories> getSubCategories()
    {
        return subCategories;
    }

    public String getSubCategoriesCount ()
    {
        return subCategoriesCount;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public void setExtraInputOne(String extraInputOne) {
        this.extraInputOne = extraInputOne;
    }

    public void setExtraInputTwo (String extraInputTwo)
    {
        this.extraInputTwo = extraInputTwo;
    }

    public void setId (int id)
    {
        this.id = id;
    }

    public void setImage (String image)
    {
        this.image = image;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setSubCategories(ArrayList<SubCategories> subCategories)
    {
        this.subCategories = subCategories;
    }

    public void setSubCategoriesCount (String subCategoriesCount)
    {
        this.subCategoriesCount = subCategoriesCount;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [image = "+image+", extraInputTwo = "+extraInputTwo+", subCategoriesCount = "+subCategoriesCount+", name = "+name+", description = "+description+", id = "+id+", subCategories = "+subCategories+", extraInputOne = "+extraInputOne+"]";
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order image, extraInputTwo, subCategoriesCount, name, description, id,
        // extraInputOne; any new field must be added at the same position in the constructor.
        dest.writeString(image);
        dest.writeString(extraInputTwo);
        dest.writeString(subCategoriesCount);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(extraInputOne);
    }
}
