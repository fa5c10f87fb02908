/*
 * Holds one treatment entry as Gson fills it from the asset JSON, using the serialized names id,
 * name, typology_slug and label_slug. It also implements Parcelable so it can travel in a Bundle
 * or Intent. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.evvovel.appandroid.deeplink.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppLinkTreatment implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("typology_slug")
    @Expose
    private String typologySlug;
    /**
     * This field holds the key the lookup compares, after lowercasing, against the requested
     * label.
     */
    @SerializedName("label_slug")
    @Expose
    private String labelSlug;

    /**
     * Reads id, name, typologySlug and labelSlug in the order writeToParcel writes them. readValue
     * and writeValue also carry nulls, so a missing field comes back as null.
     */
    protected AppLinkTreatment(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        typologySlug = (String) in.readValue(String.class.getClassLoader());
        labelSlug = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * A no-argument constructor that Gson can use when it creates instances.
     */
    public AppLinkTreatment() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypologySlug() {
        return typologySlug;
    }

    public void setTypologySlug(String typologySlug) {
        this.typologySlug = typologySlug;
    }

    public String getLabelSlug() {
        return labelSlug;
    }

    public void setLabelSlug(String labelSlug) {
        this.labelSlug = labelSlug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay in step with the Parcel constructor. Reordering only one
        // side would shift values into the wrong fields.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(typologySlug);
        dest.writeValue(labelSlug);
    }

    /**
     * Android needs this public static CREATOR to rebuild the object, which it does through the
     * protected Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AppLinkTreatment> CREATOR = new Parcelable.Creator<AppLinkTreatment>() {
        @Override
        public AppLinkTreatment createFromParcel(Parcel in) {
            return new AppLinkTreatment(in);
        }

        @Override
        public AppLinkTreatment[] newArray(int size) {
            return new AppLinkTreatment[size];
        }
    };
}
