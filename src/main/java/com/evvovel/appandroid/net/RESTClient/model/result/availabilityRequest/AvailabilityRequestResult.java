/*
 * Holds a parsed availability reply: four time strings for the overall range, plus a list of Slot
 * entries. As a Parcelable, Android can pass it between components. Gson fills the fields by their
 * SerializedName keys, using the no-argument constructor. The Parcel constructor and writeToParcel
 * move the same five values in the same fixed order, and CREATOR is the entry point that rebuilds
 * an instance from a Parcel.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityRequestResult implements Parcelable {

    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("start_time_no_tz")
    @Expose
    private String startTimeNoTz;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("end_time_no_tz")
    @Expose
    private String endTimeNoTz;
    /**
     * Starts as an empty list, so a reply that leaves out the "slots" key still gives a non-null
     * list. The Parcel constructor also relies on this, because readList adds into an existing
     * list instead of creating one.
     */
    @SerializedName("slots")
    @Expose
    private List<Slot> slots = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public AvailabilityRequestResult() {
    }

    protected AvailabilityRequestResult(Parcel in) {
        // Reads must follow writeToParcel exactly, because a Parcel holds values by position, not
        // by name. readValue gives back null wherever writeValue wrote null.
        startTime = (String) in.readValue(String.class.getClassLoader());
        startTimeNoTz = (String) in.readValue(String.class.getClassLoader());
        endTime = (String) in.readValue(String.class.getClassLoader());
        endTimeNoTz = (String) in.readValue(String.class.getClassLoader());
        // readList appends each element into slots and uses Slot's class loader to find
        // Slot.CREATOR. A list written as null comes back here as empty, not as null, because the
        // list object already exists.
        in.readList(slots, Slot.class.getClassLoader());
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeNoTz() {
        return startTimeNoTz;
    }

    public void setStartTimeNoTz(String startTimeNoTz) {
        this.startTimeNoTz = startTimeNoTz;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeNoTz() {
        return endTimeNoTz;
    }

    public void setEndTimeNoTz(String endTimeNoTz) {
        this.endTimeNoTz = endTimeNoTz;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
     * through getSlots and are what writeToParcel will write.
     */
    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(startTime);
        dest.writeValue(startTimeNoTz);
        dest.writeValue(endTime);
        dest.writeValue(endTimeNoTz);
        // writeList writes the size first and then each Slot through writeValue. Its position,
        // last after the four strings, must stay matched with the readList call in the Parcel
        // constructor.
        dest.writeList(slots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AvailabilityRequestResult> CREATOR = new Parcelable.Creator<AvailabilityRequestResult>() {
        @Override
        public AvailabilityRequestResult createFromParcel(Parcel in) {
            return new AvailabilityRequestResult(in);
        }

        @Override
        public AvailabilityRequestResult[] newArray(int size) {
            return new AvailabilityRequestResult[size];
        }
    };
}
