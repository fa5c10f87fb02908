package com.evvovel.common.model.appointments;

import android.content.Context;

import com.evvovel.common.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Venue of a booking, as the account appointments list gives it.
 */
public class Venue {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("listing_image_url")
    @Expose
    private String listingImageUrl;
    @SerializedName("average_rating")
    @Expose
    private Double averageRating;
    @SerializedName("reviews_count")
    @Expose
    private Integer reviewsCount;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    /**
     * Whole stars for the rating view: the average rating rounded, 0 when there is none.
     */
    public int getRatingValue() {
        return averageRating != null ? (int) Math.round(averageRating) : 0;
    }

    public String getReviewCountString(Context context) {
        return context.getString(R.string.reviews_text, reviewsCount);
    }
}
