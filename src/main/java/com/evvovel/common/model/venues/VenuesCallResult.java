/*
 * Wraps the venue list of a venue search reply as Gson maps it from the JSON key venues, and
 * passes it between Android components as a Parcelable whose single field is written and read with
 * writeValue and readValue.
 */
package com.evvovel.common.model.venues;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST venues.json.
 */
public class VenuesCallResult implements Parcelable {

    @SerializedName("venues")
    @Expose
    private List<VenuesCallVenue> venues;

    public VenuesCallResult() {
    }

    protected VenuesCallResult(Parcel in) {
        // readValue returns the written list as an ArrayList, unparcelling each VenuesCallVenue
        // with that class's loader; a null list stays null.
        venues = (List<VenuesCallVenue>) in.readValue(VenuesCallVenue.class.getClassLoader());
    }

    public List<VenuesCallVenue> getVenues() {
        return venues;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(venues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VenuesCallResult> CREATOR = new Creator<VenuesCallResult>() {
        @Override
        public VenuesCallResult createFromParcel(Parcel in) {
            return new VenuesCallResult(in);
        }

        @Override
        public VenuesCallResult[] newArray(int size) {
            return new VenuesCallResult[size];
        }
    };
    // endregion
}
