/*
 * Gson maps the JSON keys "1" to "5" onto count1 to count5, since those keys cannot be Java field
 * names, and get1 to get5 return them. Parcelable support writes the five counts with writeValue
 * and reads them back in the same order. Changing the order on one side alone would swap counts
 * between star values.
 */
package com.evvovel.common.model.singlevenue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Number of reviews per star value, 1 to 5.
 */
public class ReviewRatingCounts implements Parcelable {

    /**
     * Boxed, so a star value missing from the JSON stays null rather than 0; code summing the
     * counts has to allow for null.
     */
    @SerializedName("1")
    @Expose
    private Integer count1;
    @SerializedName("2")
    @Expose
    private Integer count2;
    @SerializedName("3")
    @Expose
    private Integer count3;
    @SerializedName("4")
    @Expose
    private Integer count4;
    @SerializedName("5")
    @Expose
    private Integer count5;

    public ReviewRatingCounts() {
    }

    /**
     * The reads run count1 to count5, the same order as writeToParcel. Counts 0, 1, 2, 5, 10
     * written for stars 1 to 5 come back at the same stars.
     */
    protected ReviewRatingCounts(Parcel in) {
        count1 = (Integer) in.readValue(Integer.class.getClassLoader());
        count2 = (Integer) in.readValue(Integer.class.getClassLoader());
        count3 = (Integer) in.readValue(Integer.class.getClassLoader());
        count4 = (Integer) in.readValue(Integer.class.getClassLoader());
        count5 = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer get1() {
        return count1;
    }

    public Integer get2() {
        return count2;
    }

    public Integer get3() {
        return count3;
    }

    public Integer get4() {
        return count4;
    }

    public Integer get5() {
        return count5;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(count1);
        dest.writeValue(count2);
        dest.writeValue(count3);
        dest.writeValue(count4);
        dest.writeValue(count5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReviewRatingCounts> CREATOR = new Creator<ReviewRatingCounts>() {
        @Override
        public ReviewRatingCounts createFromParcel(Parcel in) {
            return new ReviewRatingCounts(in);
        }

        @Override
        public ReviewRatingCounts[] newArray(int size) {
            return new ReviewRatingCounts[size];
        }
    };
    // endregion
}
