/*
 * Holds an id and a discounted price in cents. Gson maps both from JSON, and writeToParcel and the
 * Parcel constructor move them in the same two-field order, id first.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Treatment_ implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Stored as a Double even though the key counts cents. A JSON 1500 arrives as 1500.0, and a
     * fractional value is kept as sent, not rounded.
     */
    @SerializedName("discounted_price_cents")
    @Expose
    private Double discountedPriceCents;

    /**
     * No args constructor for use in serialization
     *
     */
    public Treatment_() {
    }

    protected Treatment_(Parcel in) {
        // The first read is an Integer and the second a Double. Because readValue checks the type
        // tag, swapping these reads would throw ClassCastException rather than quietly mixing the
        // values.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        discountedPriceCents = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getDiscountedPriceCents() {
        return discountedPriceCents;
    }

    public void setDiscountedPriceCents(Double discountedPriceCents) {
        this.discountedPriceCents = discountedPriceCents;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id before discountedPriceCents, and the Parcel constructor reads them in that
        // order.
        dest.writeValue(id);
        dest.writeValue(discountedPriceCents);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this field by name to rebuild a Treatment_, so it must stay public, static
     * and called CREATOR.
     */
    public static final Parcelable.Creator<Treatment_> CREATOR = new Parcelable.Creator<Treatment_>() {
        @Override
        public Treatment_ createFromParcel(Parcel in) {
            return new Treatment_(in);
        }

        @Override
        public Treatment_[] newArray(int size) {
            return new Treatment_[size];
        }
    };
}
