/*
 * Holds the checkout_id string from a JSON response, which Gson fills through its @SerializedName
 * key. The object travels between Android components as a single tagged value in a Parcel.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class OnlineCheckoutsPostResult implements Parcelable {

    @SerializedName("checkout_id")
    @Expose
    private String checkoutId;

    /**
     * @return The checkoutId
     */
    public String getCheckoutId() {
        return checkoutId;
    }

    /**
     * @param checkoutId The checkout_id
     */
    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one field is written as a tagged value, so a null checkoutId comes back as null.
        dest.writeValue(this.checkoutId);
    }

    public OnlineCheckoutsPostResult() {
    }

    protected OnlineCheckoutsPostResult(Parcel in) {
        // The String cast holds because writeToParcel writes only checkoutId, and nothing else
        // precedes it.
        this.checkoutId = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<OnlineCheckoutsPostResult> CREATOR = new Creator<OnlineCheckoutsPostResult>() {
        @Override
        public OnlineCheckoutsPostResult createFromParcel(Parcel source) {
            return new OnlineCheckoutsPostResult(source);
        }

        @Override
        public OnlineCheckoutsPostResult[] newArray(int size) {
            return new OnlineCheckoutsPostResult[size];
        }
    };
}
