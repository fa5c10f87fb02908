/*
 * Gson model of an area that can also be parcelled. Its six fields are written and read in the
 * same fixed order. The coordinates and radius are boxed Doubles, so they are null when missing,
 * and writeValue and readValue keep that null through the Parcel.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.homeSection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An area a home section can be searched in, with its centre and search radius in km.
 */
public class Area implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("formatted_name")
    @Expose
    private String formattedName;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("geo_location_radius")
    @Expose
    private Double geoLocationRadius;

    public Area() {
    }

    /**
     * Order must match writeToParcel exactly. Swapping the latitude and longitude reads would not
     * fail, since both are Doubles; it would silently swap the coordinates.
     */
    protected Area(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
        formattedName = (String) in.readValue(String.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        geoLocationRadius = (Double) in.readValue(Double.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getGeoLocationRadius() {
        return geoLocationRadius;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeValue(name);
        dest.writeValue(slug);
        dest.writeValue(formattedName);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(geoLocationRadius);
    }

    /**
     * Android looks up this field by name to rebuild areas, including those inside a parcelled
     * HomeSectionResult.
     */
    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
