/*
 * Gson-mapped description of what one appointment books, read through plain getters. Each field is
 * a boxed value or object, so a JSON key that is missing leaves null.
 */
package com.evvovel.common.model.appointments;

import com.evvovel.common.model.singlevenue.treatments.StaffMember;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What an appointment books: the treatment, who does it and, when not null, the price agreed
 * for it.
 */
public class Data {

    /**
     * Boxed, so an absent treatment_id stays null rather than becoming 0.
     */
    @SerializedName("treatment_id")
    @Expose
    private Integer treatmentId;
    @SerializedName("staff_member")
    @Expose
    private StaffMember staffMember;
    @SerializedName("staff_member_treatment")
    @Expose
    private StaffMemberTreatment staffMemberTreatment;
    @SerializedName("custom_price")
    @Expose
    private Double customPrice;

    public Integer getTreatmentId() {
        return treatmentId;
    }

    public StaffMember getStaffMember() {
        return staffMember;
    }

    public StaffMemberTreatment getStaffMemberTreatment() {
        return staffMemberTreatment;
    }

    public Double getCustomPrice() {
        return customPrice;
    }
}
