/*
 * Gson model of a home section treatment that can also be parcelled, writing id and then name and
 * reading them back in that order.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.homeSection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A treatment a home section searches for.
 */
public class Treatment implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Treatment() {
    }

    protected Treatment(Parcel in) {
        // Boxed Integer, so a null id written by writeValue comes back as null rather than failing
        // to unbox.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: id first, then name.
        dest.writeValue(id);
        dest.writeValue(name);
    }

    /**
     * Android looks up this field by name, also when readList rebuilds a HomeSectionResult's
     * treatments.
     */
    public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };
}
