package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Venue of a booking result. Nothing of it is read in the app; it is kept so BookingResult can be
 * parcelled.
 */
public class Venue implements Parcelable {

    public Venue() {
    }

    protected Venue(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };
}
