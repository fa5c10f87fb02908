/*
 * Records one points movement for a user: whether it is a recharge, a description, a points
 * amount, the related booking token and venue name, a state, and three date strings. Gson's
 * annotations map each field to the JSON key named in them, and the class crosses Android
 * component boundaries as a Parcelable. writeToParcel emits the ten values in declaration order,
 * the protected constructor reads them in the same order, and CREATOR links that constructor to
 * Android's unparcelling. Nothing here computes with the points or parses the dates.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsTransaction implements Parcelable {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * A boxed Boolean, so an absent recharge key gives null, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    @SerializedName("recharge")
    @Expose
    private Boolean recharge;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A boxed Integer with no range check, so any value from the JSON, negative or null, is stored
     * as it is.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("booking_token")
    @Expose
    private String bookingToken;
    /**
     * createdAt, pointsTransactionDate and bookingDate are three independent strings; none is
     * derived from another here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("venue_name")
    @Expose
    private String venueName;
    @SerializedName("points_transaction_date")
    @Expose
    private String pointsTransactionDate;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;

    /**
     * Reads the ten values in exactly the order writeToParcel wrote them. For example, reading
     * state before createdAt would quietly swap the two, since both are Strings and no cast
     * catches it, while reading points before description would throw ClassCastException.
     */
    protected PointsTransaction(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        recharge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        points = (Integer) in.readValue(Integer.class.getClassLoader());
        bookingToken = (String) in.readValue(String.class.getClassLoader());
        createdAt = (String) in.readValue(String.class.getClassLoader());
        state = (String) in.readValue(String.class.getClassLoader());
        venueName = (String) in.readValue(String.class.getClassLoader());
        pointsTransactionDate = (String) in.readValue(String.class.getClassLoader());
        bookingDate = (String) in.readValue(String.class.getClassLoader());
    }

    public PointsTransaction() {
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The recharge
     */
    public Boolean getRecharge() {
        return recharge;
    }

    /**
     * @param recharge The recharge
     */
    public void setRecharge(Boolean recharge) {
        this.recharge = recharge;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * @param points The points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * @return The bookingToken
     */
    public String getBookingToken() {
        return bookingToken;
    }

    /**
     * @param bookingToken The booking_token
     */
    public void setBookingToken(String bookingToken) {
        this.bookingToken = bookingToken;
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
     * @return The state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return The venueName
     */
    public String getVenueName() {
        return venueName;
    }

    /**
     * @param venueName The venue_name
     */
    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * @return The pointsTransactionDate
     */
    public String getPointsTransactionDate() {
        return pointsTransactionDate;
    }

    /**
     * @param pointsTransactionDate The points_transaction_date
     */
    public void setPointsTransactionDate(String pointsTransactionDate) {
        this.pointsTransactionDate = pointsTransactionDate;
    }

    /**
     * @return The bookingDate
     */
    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * @param bookingDate The booking_date
     */
    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields are written and read back as
        // null instead of failing.
        dest.writeValue(userId);
        dest.writeValue(recharge);
        dest.writeValue(description);
        dest.writeValue(points);
        dest.writeValue(bookingToken);
        dest.writeValue(createdAt);
        dest.writeValue(state);
        dest.writeValue(venueName);
        dest.writeValue(pointsTransactionDate);
        dest.writeValue(bookingDate);
    }

    /**
     * newArray only allocates the array; its slots stay null until they are filled.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PointsTransaction> CREATOR = new Parcelable.Creator<PointsTransaction>() {
        @Override
        public PointsTransaction createFromParcel(Parcel in) {
            return new PointsTransaction(in);
        }

        @Override
        public PointsTransaction[] newArray(int size) {
            return new PointsTransaction[size];
        }
    };
}
