/*
 * Gson model of a home tile that can also be parcelled, together with its lists of Area and
 * Treatment. writeList and readList write each element as a Parcelable and rebuild it through that
 * class's CREATOR. Lists and strings are read back in the same order they are written.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.homeSection;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A service tile of the home page: title and image, the treatments it searches for and the areas it
 * can be searched in.
 */
public class HomeSectionResult implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Initialised so the Parcel constructor has a list for readList to fill. When Gson runs this
     * initialiser, a missing key leaves the list empty, not null.
     */
    @SerializedName("areas")
    @Expose
    private List<Area> areas = new ArrayList<>();
    @SerializedName("treatments")
    @Expose
    private List<Treatment> treatments = new ArrayList<>();

    public HomeSectionResult() {
    }

    protected HomeSectionResult(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        image = (String) in.readValue(String.class.getClassLoader());
        // readList appends to the existing list, so the list must not be null. The class loader
        // lets the Parcel find Area's CREATOR.
        in.readList(areas, Area.class.getClassLoader());
        in.readList(treatments, Treatment.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public Uri getImageUrl() {
        // Parses on each call; a null image gives null instead of a Uri.
        return image == null ? null : Uri.parse(image);
    }

    public List<Area> getAreas() {
        return areas;
    }

    public List<Treatment> getTreatments() {
        return treatments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeValue(title);
        dest.writeValue(image);
        dest.writeList(areas);
        dest.writeList(treatments);
    }

    public static final Parcelable.Creator<HomeSectionResult> CREATOR = new Parcelable.Creator<HomeSectionResult>() {
        @Override
        public HomeSectionResult createFromParcel(Parcel in) {
            return new HomeSectionResult(in);
        }

        @Override
        public HomeSectionResult[] newArray(int size) {
            return new HomeSectionResult[size];
        }
    };
}
