/*
 * Gson fills the two URL fields from JSON, and Parcelable lets an Image travel in a Parcel.
 * writeToParcel writes thumb then medium with writeValue, the protected constructor reads them
 * back in that order, and CREATOR rebuilds single Images or arrays.
 */
package com.evvovel.common.model.singlevenue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One venue picture (URLs of its sizes).
 */
public class Image implements Parcelable {

    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("medium")
    @Expose
    private String medium;

    public Image() {
    }

    protected Image(Parcel in) {
        // writeValue records nulls as well, so a missing URL comes back as null rather than
        // failing the read.
        thumb = (String) in.readValue(String.class.getClassLoader());
        medium = (String) in.readValue(String.class.getClassLoader());
    }

    public String getThumb() {
        return thumb;
    }

    public String getMedium() {
        return medium;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(thumb);
        dest.writeValue(medium);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
    // endregion
}
