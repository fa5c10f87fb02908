package com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an online checkout's appointments data. Nothing of it is read in the app; it is
 * kept so OnlineCheckoutsGetResult can be parcelled.
 */
public class AppointmentsDatum implements Parcelable {

    public AppointmentsDatum() {
    }

    protected AppointmentsDatum(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AppointmentsDatum> CREATOR = new Parcelable.Creator<AppointmentsDatum>() {
        @Override
        public AppointmentsDatum createFromParcel(Parcel in) {
            return new AppointmentsDatum(in);
        }

        @Override
        public AppointmentsDatum[] newArray(int size) {
            return new AppointmentsDatum[size];
        }
    };
}
