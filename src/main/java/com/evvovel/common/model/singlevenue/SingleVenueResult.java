/*
 * Gson fills the 31 fields from the venue JSON, and getters expose them. Three derived values
 * serve display: a whole-star rating, a localized review count and a one-line address. Parcelable
 * support carries the venue in a Parcel: writeToParcel writes each field with writeValue in
 * declaration order, the Parcel constructor reads them back in exactly that order, and CREATOR
 * connects the two.
 */
package com.evvovel.common.model.singlevenue;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evvovel.common.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A venue as the venue page shows it (GET venues/{id}).
 */
public class SingleVenueResult implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("meta_description")
    @Expose
    private String metaDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("typology")
    @Expose
    private Typology typology;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("town")
    @Expose
    private String town;
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;
    @SerializedName("area_id")
    @Expose
    private Integer areaId;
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
     * Nullable; getRatingValue turns null into 0 stars.
     */
    @SerializedName("average_rating")
    @Expose
    private Double averageRating;
    /**
     * Passed unchanged as the format argument of reviews_text, so a null count reaches the format
     * as null.
     */
    @SerializedName("reviews_count")
    @Expose
    private Integer reviewsCount;
    @SerializedName("review_rating_counts")
    @Expose
    private ReviewRatingCounts reviewRatingCounts;
    @SerializedName("listing_image_url")
    @Expose
    private String listingImageUrl;
    @SerializedName("images")
    @Expose
    private List<Image> images;
    @SerializedName("time_table")
    @Expose
    private List<TimeTable> timeTable;
    /**
     * Primitive, so a missing open_now reads as false. The Parcel round trip boxes it to a Boolean
     * and unboxes it again.
     */
    @SerializedName("open_now")
    @Expose
    private boolean openNow;
    @SerializedName("accepted_languages")
    @Expose
    private List<String> acceptedLanguages;
    @SerializedName("accepted_payment_methods")
    @Expose
    private List<String> acceptedPaymentMethods;
    @SerializedName("available_online_payment_method")
    @Expose
    private OnlinePaymentMethod availableOnlinePaymentMethod;
    /**
     * Boxed, so it is null when the JSON leaves it out, unlike the primitive field in Venue_.
     */
    @SerializedName("book_by_phone")
    @Expose
    private Boolean bookByPhone;
    @SerializedName("currency_iso_code")
    @Expose
    private String currencyIsoCode;
    @SerializedName("featured_products")
    @Expose
    private String featuredProducts;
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
     * No-argument constructor, the one Gson can use to create the object before filling its
     * fields.
     */
    public SingleVenueResult() {
    }

    /**
     * Reads must mirror writeToParcel field for field. A new field needs a write and a read at the
     * same position; otherwise every later value is read into the wrong field, and the casts fail
     * at run time.
     */
    protected SingleVenueResult(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        metaDescription = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        // Typology is read with its own class loader, which readValue needs to recreate an app
        // class.
        typology = (Typology) in.readValue(Typology.class.getClassLoader());
        address = (String) in.readValue(String.class.getClassLoader());
        town = (String) in.readValue(String.class.getClassLoader());
        formattedAddress = (String) in.readValue(String.class.getClassLoader());
        areaId = (Integer) in.readValue(Integer.class.getClassLoader());
        zoneId = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedZone = (String) in.readValue(String.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        averageRating = (Double) in.readValue(Double.class.getClassLoader());
        reviewsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        reviewRatingCounts = (ReviewRatingCounts) in.readValue(ReviewRatingCounts.class.getClassLoader());
        listingImageUrl = (String) in.readValue(String.class.getClassLoader());
        // Unchecked cast: readValue rebuilds the list as an ArrayList and creates each Image
        // through the given class loader. The generic type is not checked at run time.
        images = (List<Image>) in.readValue(Image.class.getClassLoader());
        timeTable = (List<TimeTable>) in.readValue(TimeTable.class.getClassLoader());
        // Cannot be null here, because writeToParcel boxed a primitive; the cast then unboxes it
        // into openNow.
        openNow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The list holds plain strings, so no app class is needed to rebuild it.
        acceptedLanguages = (List<String>) in.readValue(String.class.getClassLoader());
        acceptedPaymentMethods = (List<String>) in.readValue(String.class.getClassLoader());
        // A single Parcelable, rebuilt through OnlinePaymentMethod's loader and its CREATOR.
        availableOnlinePaymentMethod = (OnlinePaymentMethod) in.readValue(OnlinePaymentMethod.class.getClassLoader());
        bookByPhone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        currencyIsoCode = (String) in.readValue(String.class.getClassLoader());
        featuredProducts = (String) in.readValue(String.class.getClassLoader());
        featured = (Boolean) in.readValue(Boolean.class.getClassLoader());
        featuredLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        featuredLevelArea = (Integer) in.readValue(Integer.class.getClassLoader());
        featuredLevelZone = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getDescription() {
        return description;
    }

    public Typology getTypology() {
        return typology;
    }

    public String getAddress() {
        return address;
    }

    public String getTown() {
        return town;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getZoneId() {
        return zoneId;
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

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public ReviewRatingCounts getReviewRatingCounts() {
        return reviewRatingCounts;
    }

    public String getListingImageUrl() {
        return listingImageUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<TimeTable> getTimeTable() {
        return timeTable;
    }

    public boolean getOpenNow() {
        return openNow;
    }

    public List<String> getAcceptedLanguages() {
        return acceptedLanguages;
    }

    public List<String> getAcceptedPaymentMethods() {
        return acceptedPaymentMethods;
    }

    public OnlinePaymentMethod getAvailableOnlinePaymentMethod() {
        return availableOnlinePaymentMethod;
    }

    public Boolean getBookByPhone() {
        return bookByPhone;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }

    public String getFeaturedProducts() {
        return featuredProducts;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Integer getFeaturedLevel() {
        return featuredLevel;
    }

    public Integer getFeaturedLevelArea() {
        return featuredLevelArea;
    }

    public Integer getFeaturedLevelZone() {
        return featuredLevelZone;
    }

    /**
     * Whole stars for the rating view: the average rating rounded, 0 when there is none.
     */
    public int getRatingValue() {
        // Math.round on a double returns a long, hence the int cast. An average of 3.5 gives 4
        // stars, and 3.49 gives 3.
        return averageRating != null ? (int) Math.round(averageRating) : 0;
    }

    public String getReviewCountString(Context context) {
        // Fills the reviews_text resource with reviewsCount, so 12 reviews put 12 into that
        // localized string.
        return context.getString(R.string.reviews_text, reviewsCount);
    }

    /**
     * Address line of the venue cards: the street address followed by the town.
     */
    public String getAddressForVenueNoShadow(Context context) {
        // With a null or empty town the result is the address alone, which may itself be null.
        if (town == null || town.length() == 0) {
            return address;
        }
        // Address "Via Roma 1" with town "Milano" gives "Via Roma 1, Milano"; a null address with
        // that town gives "Milano".
        return address != null ? address + ", " + town : town;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(url);
        dest.writeValue(metaDescription);
        dest.writeValue(description);
        // Parcel.writeValue throws for a type it cannot write, so Typology has to be a kind it
        // supports, such as Parcelable.
        dest.writeValue(typology);
        dest.writeValue(address);
        dest.writeValue(town);
        dest.writeValue(formattedAddress);
        dest.writeValue(areaId);
        dest.writeValue(zoneId);
        dest.writeValue(formattedZone);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(averageRating);
        dest.writeValue(reviewsCount);
        dest.writeValue(reviewRatingCounts);
        dest.writeValue(listingImageUrl);
        // A List goes through writeValue as a list, each Image element written as a Parcelable so
        // the read side can rebuild it.
        dest.writeValue(images);
        dest.writeValue(timeTable);
        // Autoboxed to a Boolean here, matching the Boolean cast in the Parcel constructor.
        dest.writeValue(openNow);
        dest.writeValue(acceptedLanguages);
        dest.writeValue(acceptedPaymentMethods);
        dest.writeValue(availableOnlinePaymentMethod);
        dest.writeValue(bookByPhone);
        dest.writeValue(currencyIsoCode);
        dest.writeValue(featuredProducts);
        dest.writeValue(featured);
        dest.writeValue(featuredLevel);
        dest.writeValue(featuredLevelArea);
        dest.writeValue(featuredLevelZone);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling; newArray serves typed arrays of
     * the class.
     */
    public static final Creator<SingleVenueResult> CREATOR = new Creator<SingleVenueResult>() {
        @Override
        public SingleVenueResult createFromParcel(Parcel in) {
            return new SingleVenueResult(in);
        }

        @Override
        public SingleVenueResult[] newArray(int size) {
            return new SingleVenueResult[size];
        }
    };
    // endregion
}
