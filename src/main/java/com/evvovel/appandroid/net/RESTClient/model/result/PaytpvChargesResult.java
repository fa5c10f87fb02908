/*
 * Wraps the state string of a charge response, mapped from the JSON key state. It passes through a
 * Parcel as a single value, written by writeToParcel and read back by the protected constructor.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytpvChargesResult implements Parcelable {

    @SerializedName("state")
    @Expose
    private String state;

    protected PaytpvChargesResult(Parcel in) {
        state = (String) in.readValue(String.class.getClassLoader());
    }

    public PaytpvChargesResult() {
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

    @Override
    public int describeContents() {
        // Returns 0 because only a string is written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(state);
    }

    /**
     * Android looks up this field by its exact name when rebuilding the object, so renaming it or
     * making it non-static breaks unparcelling.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PaytpvChargesResult> CREATOR = new Parcelable.Creator<PaytpvChargesResult>() {
        @Override
        public PaytpvChargesResult createFromParcel(Parcel in) {
            return new PaytpvChargesResult(in);
        }

        @Override
        public PaytpvChargesResult[] newArray(int size) {
            return new PaytpvChargesResult[size];
        }
    };
}
