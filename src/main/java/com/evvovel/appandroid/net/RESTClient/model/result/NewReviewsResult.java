/*
 * Holds one review: an id, a rating, the body text, a list of treatment names, a shortened user
 * name, a picture URL and two creation-time strings, one raw and one already formatted. Gson's
 * annotations map each field to its JSON key. As a Parcelable, writeToParcel emits the eight
 * values in declaration order and the protected constructor reads them back in the same order,
 * with CREATOR linking the two for Android. Nothing here parses or checks a value, and the dates
 * stay strings.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewReviewsResult implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("rating")
    @Expose
    private Integer rating;

    @SerializedName("body")
    @Expose
    private String body;

    /**
     * Initialised empty, so the Parcel constructor can fill it with readList and getTreatments
     * returns a list rather than null for a new object.
     */
    @SerializedName("treatments")
    @Expose
    private List<String> treatments = new ArrayList<>();

    @SerializedName("user_truncated_name")
    @Expose
    private String userTruncatedName;

    @SerializedName("user_profile_picture_url")
    @Expose
    private String userProfilePictureUrl;

    /**
     * Both creation fields are kept as plain strings; nothing here derives one from the other.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("formatted_created_at")
    @Expose
    private String formattedCreatedAt;

    /**
     * The reading order is id, rating, body, treatments, user name, picture URL, created_at,
     * formatted_created_at. If a value is added or moved on only one side, every later read picks
     * up the wrong value, and a type mismatch throws ClassCastException.
     */
    protected NewReviewsResult(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = (Integer) in.readValue(Integer.class.getClassLoader());
        body = (String) in.readValue(String.class.getClassLoader());
        // Appends to the empty list created by the field initializer, rebuilding each String
        // element.
        in.readList(treatments, String.class.getClassLoader());
        userTruncatedName = (String) in.readValue(String.class.getClassLoader());
        userProfilePictureUrl = (String) in.readValue(String.class.getClassLoader());
        createdAt = (String) in.readValue(String.class.getClassLoader());
        formattedCreatedAt = (String) in.readValue(String.class.getClassLoader());
    }

    public NewReviewsResult() {
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The rating
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * @param rating The rating
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     * @return The body
     */
    public String getBody() {
        return body;
    }

    /**
     * @param body The body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * @return The treatments
     */
    public List<String> getTreatments() {
        return treatments;
    }

    /**
     * @param treatments The treatments
     */
    public void setTreatments(List<String> treatments) {
        this.treatments = treatments;
    }

    /**
     * @return The userTruncatedName
     */
    public String getUserTruncatedName() {
        return userTruncatedName;
    }

    /**
     * @param userTruncatedName The user_truncated_name
     */
    public void setUserTruncatedName(String userTruncatedName) {
        this.userTruncatedName = userTruncatedName;
    }

    /**
     * @return The userProfilePictureUrl
     */
    public String getUserProfilePictureUrl() {
        return userProfilePictureUrl;
    }

    /**
     * @param userProfilePictureUrl The user_profile_picture_url
     */
    public void setUserProfilePictureUrl(String userProfilePictureUrl) {
        this.userProfilePictureUrl = userProfilePictureUrl;
    }

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The formattedCreatedAt
     */
    public String getFormattedCreatedAt() {
        return formattedCreatedAt;
    }

    /**
     * @param formattedCreatedAt The formatted_created_at
     */
    public void setFormattedCreatedAt(String formattedCreatedAt) {
        this.formattedCreatedAt = formattedCreatedAt;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(rating);
        dest.writeValue(body);
        dest.writeList(treatments);
        dest.writeValue(userTruncatedName);
        dest.writeValue(userProfilePictureUrl);
        dest.writeValue(createdAt);
        dest.writeValue(formattedCreatedAt);
    }

    /**
     * Android finds this public static field by its exact name to rebuild instances; newArray only
     * allocates an array whose slots are null.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NewReviewsResult> CREATOR = new Parcelable.Creator<NewReviewsResult>() {
        @Override
        public NewReviewsResult createFromParcel(Parcel in) {
            return new NewReviewsResult(in);
        }

        @Override
        public NewReviewsResult[] newArray(int size) {
            return new NewReviewsResult[size];
        }
    };
}
