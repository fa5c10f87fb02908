package com.evvovel.booking.kb.tracker.data;

/**
 * A treatment of a history entry, with the staff member chosen for it (null for anyone). The
 * treatment name can be null when only the id is known.
 */
public class TrackingTreatmentStaffData {
    private String treatment;
    private Integer treatmentId;
    private Integer staffMemberId;

    public TrackingTreatmentStaffData(String treatment, Integer treatmentId, Integer staffMemberId) {
        this.treatment = treatment;
        this.treatmentId = treatmentId;
        this.staffMemberId = staffMemberId;
    }

    public String getTreatment() {
        return treatment;
    }

    public Integer getTreatmentId() {
        return treatmentId;
    }

    public Integer getStaffMemberId() {
        return staffMemberId;
    }
}
