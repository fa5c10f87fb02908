/*
 * Holds an area's centre and radius as parsed by Gson from the "coords" object, and lets it travel
 * between Android components as a Parcelable. Fields are written and read in the same fixed order,
 * with nulls kept on both sides.
 */
package com.evvovel.booking.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Centre of an area and the radius, in km, that the area covers.
 */
public class AvailableAreasCallCoords implements Parcelable {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Filled by Gson or the setter; the class offers no getter for it, so the radius only leaves
     * this object through the parcel.
     */
    @SerializedName("geo_location_radius")
    @Expose
    private Double geoLocationRadius;

    /**
     * No args constructor for use in serialization
     */
    public AvailableAreasCallCoords() {
    }

    /**
     * Must read in the order writeToParcel writes: latitude, longitude, radius; changing one order
     * without the other mixes up the values.
     */
    protected AvailableAreasCallCoords(Parcel in) {
        // readValue gives back null when null was written, so a missing coordinate stays missing.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        geoLocationRadius = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setGeoLocationRadius(Double geoLocationRadius) {
        this.geoLocationRadius = geoLocationRadius;
    }

    /**
     * Null when a coordinate is missing.
     */
    public LatLng getLatLng() {
        return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, which lets a null Double be written and
        // read back.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(geoLocationRadius);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AvailableAreasCallCoords> CREATOR = new Parcelable.Creator<AvailableAreasCallCoords>() {
        @Override
        public AvailableAreasCallCoords createFromParcel(Parcel in) {
            return new AvailableAreasCallCoords(in);
        }

        @Override
        public AvailableAreasCallCoords[] newArray(int size) {
            return new AvailableAreasCallCoords[size];
        }
    };
}
