/*
 * Gson model of a zone that can also travel in a Parcel, for example in a Bundle. The Parcel
 * constructor reads the five fields in the same order writeToParcel writes them. Android finds
 * CREATOR to rebuild the zone. Equality and hash use only name and slug, so zones that differ only
 * in formattedName, area or areaFormattedName are the same filter.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A zone of an area, offered as a filter. Two zones are equal when name and slug are, so a filter
 * restored from a copy still matches the listed zone.
 */
public class VenuesCallZone implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("formatted_name")
    @Expose
    private String formattedName;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("area_formatted_name")
    @Expose
    private String areaFormattedName;

    /**
     * Used for zones built by hand; Gson also calls a no-arg constructor when one exists.
     */
    public VenuesCallZone() {
    }

    /**
     * writeValue and readValue keep null values, so a field that was null before parcelling is
     * null again after it.
     */
    protected VenuesCallZone(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        formattedName = (String) in.readValue(String.class.getClassLoader());
        area = (String) in.readValue(String.class.getClassLoader());
        areaFormattedName = (String) in.readValue(String.class.getClassLoader());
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaFormattedName(String areaFormattedName) {
        this.areaFormattedName = areaFormattedName;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null, so the casts below never see a null.
        if (!(o instanceof VenuesCallZone)) {
            return false;
        }
        VenuesCallZone other = (VenuesCallZone) o;
        return Objects.equals(name, other.name) && Objects.equals(slug, other.slug);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so a restored zone finds its copy in a HashSet or
        // as a HashMap key.
        return Objects.hash(name, slug);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(formattedName);
        dest.writeValue(area);
        dest.writeValue(areaFormattedName);
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild the zone, so neither its
     * name nor its modifiers can change.
     */
    public static final Parcelable.Creator<VenuesCallZone> CREATOR = new Parcelable.Creator<VenuesCallZone>() {
        @Override
        public VenuesCallZone createFromParcel(Parcel in) {
            return new VenuesCallZone(in);
        }

        @Override
        public VenuesCallZone[] newArray(int size) {
            return new VenuesCallZone[size];
        }
    };
}
