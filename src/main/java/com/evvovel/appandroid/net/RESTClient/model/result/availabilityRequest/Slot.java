/*
 * Holds one bookable entry from an availability reply: two time strings, a treatment id, a staff
 * id, a duration and a flag. All are boxed types, so a value the JSON omits stays null. Gson fills
 * it through the no-argument constructor. The Parcel constructor and writeToParcel move the six
 * fields in one fixed order. CREATOR is what AvailabilityRequestResult's readList calls to rebuild
 * each list element.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slot implements Parcelable {

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("time_no_tz")
    @Expose
    private String timeNoTz;
    /**
     * The two ids and the duration are Integer, not int, so each is null when the reply omits it.
     * Unboxing a getter result straight into an int at a call site would then throw
     * NullPointerException.
     */
    @SerializedName("venue_treatment_id")
    @Expose
    private Integer venueTreatmentId;
    @SerializedName("staff_member_id")
    @Expose
    private Integer staffMemberId;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * A Boolean with three states: true, false, or null when the key is missing from the reply.
     */
    @SerializedName("cherry_picked_staff_member")
    @Expose
    private Boolean cherryPickedStaffMember;

    protected Slot(Parcel in) {
        // The six reads mirror writeToParcel one for one, with no names attached. Swapping two
        // reads of the same type, such as staffMemberId and duration, would raise no error but
        // would quietly exchange their values.
        time = (String) in.readValue(String.class.getClassLoader());
        timeNoTz = (String) in.readValue(String.class.getClassLoader());
        venueTreatmentId = (Integer) in.readValue(Integer.class.getClassLoader());
        staffMemberId = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        cherryPickedStaffMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Slot() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeNoTz() {
        return timeNoTz;
    }

    public void setTimeNoTz(String timeNoTz) {
        this.timeNoTz = timeNoTz;
    }

    public Integer getVenueTreatmentId() {
        return venueTreatmentId;
    }

    public void setVenueTreatmentId(Integer venueTreatmentId) {
        this.venueTreatmentId = venueTreatmentId;
    }

    public Integer getStaffMemberId() {
        return staffMemberId;
    }

    public void setStaffMemberId(Integer staffMemberId) {
        this.staffMemberId = staffMemberId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getCherryPickedStaffMember() {
        return cherryPickedStaffMember;
    }

    public void setCherryPickedStaffMember(Boolean cherryPickedStaffMember) {
        this.cherryPickedStaffMember = cherryPickedStaffMember;
    }

    /**
     * writeValue writes a type tag before each value, so a null Integer or Boolean comes back as
     * null instead of turning into 0 or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(time);
        dest.writeValue(timeNoTz);
        dest.writeValue(venueTreatmentId);
        dest.writeValue(staffMemberId);
        dest.writeValue(duration);
        dest.writeValue(cherryPickedStaffMember);
    }

    /**
     * Returns 0 because none of the six fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks this field up by the exact name CREATOR, so it has to stay public, static and
     * under that name.
     */
    public static final Parcelable.Creator<Slot> CREATOR = new Parcelable.Creator<Slot>() {
        @Override
        public Slot createFromParcel(Parcel in) {
            return new Slot(in);
        }

        @Override
        public Slot[] newArray(int size) {
            return new Slot[size];
        }
    };
}
