/*
 * Booking state for one treatment: its id is fixed at creation, while the selected flag and staff
 * member id can be changed through setters.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingTreatmentValue {
    private Integer treatmentId;
    private boolean selected;
    /**
     * Boxed and unchecked, so null is accepted both here and through setStaffMemberId.
     */
    private Integer staffMemberId;

    public AdapterDataBookingTreatmentValue(Integer treatmentId, boolean selected, Integer staffMemberId) {
        this.treatmentId = treatmentId;
        this.selected = selected;
        this.staffMemberId = staffMemberId;
    }

    public boolean isSelected() {
        return selected;
    }

    public Integer getStaffMemberId() {
        return staffMemberId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStaffMemberId(Integer staffMemberId) {
        this.staffMemberId = staffMemberId;
    }

    public Integer getTreatmentId() {
        return treatmentId;
    }
}
