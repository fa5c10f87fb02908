/*
 * Holds one venue of a search result, with its name, zone text, position, average rating and
 * thumbnail address, as Gson maps them from JSON. It passes between Android components as a
 * Parcelable: writeToParcel writes the seven fields in a fixed order, the Parcel constructor reads
 * them in that same order, and CREATOR calls it; VenuesCallResult carries a list of these.
 */
package com.evvovel.common.model.venues;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A venue in the search results of POST venues.json.
 */
public class VenuesCallVenue implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("formatted_zone")
    @Expose
    private String formattedZone;
    /**
     * Latitude and longitude are boxed, so a venue without a position keeps both null instead of
     * 0.0, which would be a real point on the map; callers have to check for null before using
     * them.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Null when the JSON has no rating, which keeps it apart from a rating of 0.0.
     */
    @SerializedName("average_rating")
    @Expose
    private Double averageRating;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;

    public VenuesCallVenue() {
    }

    /**
     * Adding a field means a read here and a write in writeToParcel at the same position.
     */
    protected VenuesCallVenue(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        formattedZone = (String) in.readValue(String.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        averageRating = (Double) in.readValue(Double.class.getClassLoader());
        thumbImageUrl = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFormattedZone() {
        return formattedZone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAverageRating() {
        return averageRating;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(formattedZone);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(averageRating);
        dest.writeValue(thumbImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VenuesCallVenue> CREATOR = new Creator<VenuesCallVenue>() {
        @Override
        public VenuesCallVenue createFromParcel(Parcel in) {
            return new VenuesCallVenue(in);
        }

        @Override
        public VenuesCallVenue[] newArray(int size) {
            return new VenuesCallVenue[size];
        }
    };
    // endregion
}
