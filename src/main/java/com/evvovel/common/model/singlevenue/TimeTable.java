package com.evvovel.common.model.singlevenue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opening hours of one day. day runs 0 = Sunday to 6 = Saturday; times are "HH:mm" and a
 * null startTime means closed. The break times are null when there is no break.
 */
public class TimeTable implements Parcelable {

    @SerializedName("day")
    @Expose
    private Integer day;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("start_break")
    @Expose
    private String startBreak;
    @SerializedName("end_break")
    @Expose
    private String endBreak;

    public TimeTable() {
    }

    protected TimeTable(Parcel in) {
        day = (Integer) in.readValue(Integer.class.getClassLoader());
        startTime = (String) in.readValue(String.class.getClassLoader());
        endTime = (String) in.readValue(String.class.getClassLoader());
        startBreak = (String) in.readValue(String.class.getClassLoader());
        endBreak = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartBreak() {
        return startBreak;
    }

    public String getEndBreak() {
        return endBreak;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(day);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeValue(startBreak);
        dest.writeValue(endBreak);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeTable> CREATOR = new Creator<TimeTable>() {
        @Override
        public TimeTable createFromParcel(Parcel in) {
            return new TimeTable(in);
        }

        @Override
        public TimeTable[] newArray(int size) {
            return new TimeTable[size];
        }
    };
    // endregion
}
