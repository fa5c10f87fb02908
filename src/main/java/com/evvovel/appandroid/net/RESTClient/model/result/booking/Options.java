/*
 * Holds two payment flags from a booking reply, online checkout and pay at venue. Each is a
 * Boolean that can be true, false or null. Gson sets them by their JSON keys. The Parcel
 * constructor reads them in the order writeToParcel writes them, which lets BookingResult carry an
 * Options through writeValue and readValue.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options implements Parcelable {

    @SerializedName("online_checkout")
    @Expose
    private Boolean onlineCheckout;
    @SerializedName("pay_at_venue")
    @Expose
    private Boolean payAtVenue;

    protected Options(Parcel in) {
        // Both reads are Booleans, so reversing their order would raise no error and would quietly
        // swap the two flags.
        onlineCheckout = (Boolean) in.readValue(Boolean.class.getClassLoader());
        payAtVenue = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Options() {
    }

    public Boolean getOnlineCheckout() {
        return onlineCheckout;
    }

    public void setOnlineCheckout(Boolean onlineCheckout) {
        this.onlineCheckout = onlineCheckout;
    }

    public Boolean getPayAtVenue() {
        return payAtVenue;
    }

    public void setPayAtVenue(Boolean payAtVenue) {
        this.payAtVenue = payAtVenue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null flag is written with its own tag and reads back as null, not false.
        dest.writeValue(onlineCheckout);
        dest.writeValue(payAtVenue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BookingResult's readValue reaches this field by name to rebuild the object.
     */
    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
