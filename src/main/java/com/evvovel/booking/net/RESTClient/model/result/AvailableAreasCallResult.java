/*
 * Holds one available area as parsed by Gson and lets it be passed between Android components as a
 * Parcelable. Three string fields and the nested coordinates are written and read back in one
 * fixed order: name, slug, formatted name, coords.
 */
package com.evvovel.booking.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area of available_areas.json: its name (sent back as the area of a venue search), slug,
 * display name and coordinates.
 */
public class AvailableAreasCallResult implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("formatted_name")
    @Expose
    private String formattedName;
    /**
     * Maps the nested "coords" JSON object; null when the reply has no such object.
     */
    @SerializedName("coords")
    @Expose
    private AvailableAreasCallCoords coords;

    /**
     * No args constructor for use in serialization
     */
    public AvailableAreasCallResult() {
    }

    /**
     * The read order must match writeToParcel field by field, or values land in the wrong fields.
     */
    protected AvailableAreasCallResult(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        formattedName = (String) in.readValue(String.class.getClassLoader());
        // readValue rebuilds the coordinates through their own CREATOR, found with this class
        // loader; a null written below comes back as null.
        coords = (AvailableAreasCallCoords) in.readValue(AvailableAreasCallCoords.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public AvailableAreasCallCoords getCoords() {
        return coords;
    }

    public void setCoords(AvailableAreasCallCoords coords) {
        this.coords = coords;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(formattedName);
        // Since the coordinates are Parcelable, writeValue writes them with their class name and
        // calls their own writeToParcel.
        dest.writeValue(coords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the area from a parcel.
     */
    public static final Parcelable.Creator<AvailableAreasCallResult> CREATOR = new Parcelable.Creator<AvailableAreasCallResult>() {
        @Override
        public AvailableAreasCallResult createFromParcel(Parcel in) {
            return new AvailableAreasCallResult(in);
        }

        @Override
        public AvailableAreasCallResult[] newArray(int size) {
            return new AvailableAreasCallResult[size];
        }
    };
}
