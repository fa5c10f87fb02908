/*
 * Adapter element with no value, whose only content is the APPOINTMENT_REVIEW_TITLE type.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentReviewTitle extends AdapterDataGenericElement {
    public AdapterDataAppointmentReviewTitle() {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_TITLE);
    }
}
