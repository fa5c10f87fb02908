/*
 * Carries the single state string of a charge response, which Gson's annotation maps to the JSON
 * key state. It can be passed between Android components as a Parcelable by writing and reading
 * that one value.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BraintreeChargesResult implements Parcelable {

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Reads back the one value that writeToParcel wrote; writeValue stores a type tag, so a null
     * state comes back as null.
     */
    protected BraintreeChargesResult(Parcel in) {
        state = (String) in.readValue(String.class.getClassLoader());
    }

    public BraintreeChargesResult() {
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
        // Returns 0 because only a string is written and the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(state);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BraintreeChargesResult> CREATOR = new Parcelable.Creator<BraintreeChargesResult>() {
        @Override
        public BraintreeChargesResult createFromParcel(Parcel in) {
            return new BraintreeChargesResult(in);
        }

        @Override
        public BraintreeChargesResult[] newArray(int size) {
            return new BraintreeChargesResult[size];
        }
    };
}
