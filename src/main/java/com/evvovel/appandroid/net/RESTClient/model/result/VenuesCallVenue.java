/*
 * Gson model of one venue in the search results, or one built by hand through the setters. Most
 * getters return the raw JSON values. A few helpers turn them into display values: the thumb URL
 * parsed into a Uri, the rating rounded to whole stars, the review count formatted through a
 * string resource, and addresses joined from their parts. The join helper skips any part that is
 * null or empty, so no address string ever starts or ends with a stray comma. The helpers read the
 * fields on each call, so setters take effect at once.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.content.Context;
import android.net.Uri;

import com.evvovel.appandroid.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A venue of the venues search: where it is, its rating, images and prices. The history strip also
 * builds it by hand from a tracked venue. The rating is on a 0 to 5 scale.
 */
public class VenuesCallVenue {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("zone_id")
    @Expose
    private Integer zoneId;
    @SerializedName("formatted_zone")
    @Expose
    private String formattedZone;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Boxed, so it is null when the key is missing; getRatingValue turns null into 0 stars.
     */
    @SerializedName("average_rating")
    @Expose
    private Double averageRating;
    /**
     * Null when missing; getReviewCountString shows it as 0.
     */
    @SerializedName("reviews_count")
    @Expose
    private Integer reviewsCount;
    @SerializedName("listing_image_url")
    @Expose
    private String listingImageUrl;
    @SerializedName("thumb_image_url")
    @Expose
    private String thumbImageUrl;
    @SerializedName("images")
    @Expose
    private List<VenuesCallImage> images;
    @SerializedName("featured")
    @Expose
    private Boolean featured;
    @SerializedName("featured_level")
    @Expose
    private Integer featuredLevel;
    @SerializedName("featured_level_area")
    @Expose
    private Integer featuredLevelArea;
    @SerializedName("featured_level_zone")
    @Expose
    private Integer featuredLevelZone;
    /**
     * Primitive, so a missing key leaves it false rather than null.
     */
    @SerializedName("open_now")
    @Expose
    private boolean openNow;
    @SerializedName("from_price")
    @Expose
    private Double fromPrice;
    @SerializedName("currency_iso_code")
    @Expose
    private String currencyIsoCode;
    @SerializedName("treatments_combos_best_prices")
    @Expose
    private List<TreatmentsCombosBestPrice> treatmentsCombosBestPrices;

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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public String getFormattedZone() {
        return formattedZone;
    }

    public void setFormattedZone(String formattedZone) {
        this.formattedZone = formattedZone;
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

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    public void setReviewsCount(Integer reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    public void setListingImageUrl(String listingImageUrl) {
        this.listingImageUrl = listingImageUrl;
    }

    public List<VenuesCallImage> getImages() {
        return images;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Integer getFeaturedLevel() {
        return featuredLevel;
    }

    public void setFeaturedLevel(Integer featuredLevel) {
        this.featuredLevel = featuredLevel;
    }

    public Integer getFeaturedLevelArea() {
        return featuredLevelArea;
    }

    public void setFeaturedLevelArea(Integer featuredLevelArea) {
        this.featuredLevelArea = featuredLevelArea;
    }

    public Integer getFeaturedLevelZone() {
        return featuredLevelZone;
    }

    public void setFeaturedLevelZone(Integer featuredLevelZone) {
        this.featuredLevelZone = featuredLevelZone;
    }

    public Double getFromPrice() {
        return fromPrice;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public List<TreatmentsCombosBestPrice> getTreatmentsCombosBestPrices() {
        return treatmentsCombosBestPrices;
    }

    public boolean getOpenNow() {
        return openNow;
    }

    /**
     * Parses on every call; a null URL returns null instead of going to Uri.parse.
     */
    public Uri getThumbImageUrl() {
        return thumbImageUrl == null ? null : Uri.parse(thumbImageUrl);
    }

    /**
     * Whole stars, from the average rating rounded (0 when there is none).
     */
    public int getRatingValue() {
        // Math.round rounds halves up and returns a long, which is cast to int: 3.5 gives 4 and
        // 3.49 gives 3.
        return averageRating == null ? 0 : (int) Math.round(averageRating);
    }

    public String getReviewCountString(Context context) {
        // The count fills the format argument of the reviews_text resource.
        return context.getString(R.string.reviews_text, reviewsCount == null ? 0 : reviewsCount);
    }

    /**
     * Address and area, e.g. "Via Roma 1, Milano", for the venue cards that show the zone apart.
     */
    public String getAddressForVenueNoShadow(Context context) {
        // Example: address "Via Roma 1" with area null gives just "Via Roma 1".
        return join(address, area);
    }

    /**
     * Address, zone and area, for the search results.
     */
    public String getAddressForVenueSearch(Context context) {
        // Address and zone are joined first, then the area. Example: empty address, zone "Brera"
        // and area "Milano" give "Brera, Milano".
        return join(join(address, formattedZone), area);
    }

    /**
     * Never returns null. An empty or null first returns second, or "" when second is null. An
     * empty or null second returns first. Otherwise the two are joined with ", ".
     */
    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second == null ? "" : second;
        }
        return second == null || second.isEmpty() ? first : first + ", " + second;
    }
}
