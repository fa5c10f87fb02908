/*
 * Gson maps the provider name. The Parcelable methods copy that single field: writeToParcel stores
 * it with writeValue, the Parcel constructor reads it back, and CREATOR is the field Android looks
 * up to rebuild instances and arrays.
 */
package com.evvovel.common.model.singlevenue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Online payment provider of a venue, e.g. name "paytpv".
 */
public class OnlinePaymentMethod implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    public OnlinePaymentMethod() {
    }

    protected OnlinePaymentMethod(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<OnlinePaymentMethod> CREATOR = new Creator<OnlinePaymentMethod>() {
        @Override
        public OnlinePaymentMethod createFromParcel(Parcel in) {
            return new OnlinePaymentMethod(in);
        }

        @Override
        public OnlinePaymentMethod[] newArray(int size) {
            return new OnlinePaymentMethod[size];
        }
    };
    // endregion
}
