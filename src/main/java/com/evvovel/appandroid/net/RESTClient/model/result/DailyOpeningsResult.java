/*
 * Holds one day's entry, a date string and an open flag, mapped from the JSON keys date and open.
 * It round-trips through a Parcel: writeToParcel writes both values and the protected constructor
 * reads them back in the same order.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyOpeningsResult implements Parcelable {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A boxed Boolean rather than a boolean, so a missing key leaves null instead of false; code
     * that unboxes it must handle null.
     */
    @SerializedName("open")
    @Expose
    private Boolean open;

    /**
     * Reads date, then open, matching the order in writeToParcel. Swapping either side would cast
     * a String to Boolean and throw ClassCastException.
     */
    protected DailyOpeningsResult(Parcel in) {
        date = (String) in.readValue(String.class.getClassLoader());
        open = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public DailyOpeningsResult() {
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return The open
     */
    public Boolean getOpen() {
        return open;
    }

    /**
     * @param open The open
     */
    public void setOpen(Boolean open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeValue(open);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<DailyOpeningsResult> CREATOR = new Parcelable.Creator<DailyOpeningsResult>() {
        @Override
        public DailyOpeningsResult createFromParcel(Parcel in) {
            return new DailyOpeningsResult(in);
        }

        @Override
        public DailyOpeningsResult[] newArray(int size) {
            return new DailyOpeningsResult[size];
        }
    };
}
