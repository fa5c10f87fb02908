/*
 * Holds one staff member of a treatment, with an optional per-person price and duration, as Gson
 * maps them from JSON, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the five fields in one fixed order, and CREATOR builds instances
 * through that constructor; VenueTreatment carries a list of these.
 */
package com.evvovel.common.model.singlevenue.treatments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staff member able to do a treatment; the custom price and duration, when not null, replace
 * the treatment's own for this person.
 */
public class StaffMember implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Boxed Double and Integer so that an absent custom value stays null, which is how a caller
     * tells that the treatment's own price or duration applies; writeValue keeps that null through
     * a parcel.
     */
    @SerializedName("custom_price")
    @Expose
    private Double customPrice;
    @SerializedName("custom_duration")
    @Expose
    private Integer customDuration;

    public StaffMember() {
    }

    /**
     * The five reads must match the writes in writeToParcel one for one, or values land in the
     * wrong fields.
     */
    protected StaffMember(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        firstName = (String) in.readValue(String.class.getClassLoader());
        lastName = (String) in.readValue(String.class.getClassLoader());
        customPrice = (Double) in.readValue(Double.class.getClassLoader());
        customDuration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Double getCustomPrice() {
        return customPrice;
    }

    public Integer getCustomDuration() {
        return customDuration;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(customPrice);
        dest.writeValue(customDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StaffMember> CREATOR = new Creator<StaffMember>() {
        @Override
        public StaffMember createFromParcel(Parcel in) {
            return new StaffMember(in);
        }

        @Override
        public StaffMember[] newArray(int size) {
            return new StaffMember[size];
        }
    };
    // endregion
}
