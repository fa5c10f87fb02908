/*
 * Holds a category's id and display name as Gson fills them from the JSON keys id and name, and
 * carries them between Android components as a Parcelable; the Parcel constructor and
 * writeToParcel move both strings in the same order, and CREATOR rebuilds an instance from that
 * stream.
 */
package com.evvovel.common.model.singlevenue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Category of a venue or of a treatment, e.g. id "hairdresser".
 */
public class Typology implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public Typology() {
    }

    /**
     * Used through CREATOR; writeValue tags each value it writes, so a null id or name is read
     * back here as null.
     */
    protected Typology(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Typology> CREATOR = new Creator<Typology>() {
        @Override
        public Typology createFromParcel(Parcel in) {
            return new Typology(in);
        }

        @Override
        public Typology[] newArray(int size) {
            return new Typology[size];
        }
    };
    // endregion
}
