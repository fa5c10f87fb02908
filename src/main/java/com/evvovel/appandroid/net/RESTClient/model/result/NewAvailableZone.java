/*
 * Describes an area by its raw name, formatted name and slug, plus the list of zones inside it,
 * with Gson's annotations mapping each field to a JSON key. It crosses component boundaries as a
 * Parcelable: writeToParcel emits the three strings and then the list, and the Parcel constructor
 * reads them back in that order, so the two must be changed together.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewAvailableZone implements Parcelable {

    @SerializedName("area")
    @Expose
    private String area;

    @SerializedName("area_formatted_name")
    @Expose
    private String areaFormattedName;

    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * Starts as an empty list, so the Parcel constructor has a list to fill and a new object
     * returns a list rather than null from getZones, unless setZones stores null.
     */
    @SerializedName("zones")
    @Expose
    private List<VenuesCallZone> zones = new ArrayList<>();

    protected NewAvailableZone(Parcel in) {
        area = (String) in.readValue(String.class.getClassLoader());
        areaFormattedName = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the existing list and uses VenuesCallZone's class loader to
        // rebuild each element. Because the field initializer has already run, the list starts
        // empty.
        in.readList(zones, VenuesCallZone.class.getClassLoader());
    }

    public NewAvailableZone() {
    }

    /**
     * @return The area
     */
    public String getArea() {
        return area;
    }

    /**
     * @param area The area
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * @return The areaFormattedName
     */
    public String getAreaFormattedName() {
        return areaFormattedName;
    }

    /**
     * @param areaFormattedName The area_formatted_name
     */
    public void setAreaFormattedName(String areaFormattedName) {
        this.areaFormattedName = areaFormattedName;
    }

    /**
     * @return The slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     * @param slug The slug
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * @return The zones
     */
    public List<VenuesCallZone> getZones() {
        return zones;
    }

    /**
     * @param zones The zones
     */
    public void setZones(List<VenuesCallZone> zones) {
        // Stores the given reference itself, so later changes to the caller's list also show up
        // here.
        this.zones = zones;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(area);
        dest.writeValue(areaFormattedName);
        dest.writeValue(slug);
        dest.writeList(zones);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NewAvailableZone> CREATOR = new Parcelable.Creator<NewAvailableZone>() {
        @Override
        public NewAvailableZone createFromParcel(Parcel in) {
            return new NewAvailableZone(in);
        }

        @Override
        public NewAvailableZone[] newArray(int size) {
            return new NewAvailableZone[size];
        }
    };
}
