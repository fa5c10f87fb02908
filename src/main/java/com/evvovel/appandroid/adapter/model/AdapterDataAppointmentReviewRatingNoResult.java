/*
 * Adapter element of type APPOINTMENT_REVIEW_NO_RESULT that carries a single appointment under a
 * fixed key.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Appointment;

public class AdapterDataAppointmentReviewRatingNoResult extends AdapterDataGenericElementWithValue<Appointment> {
    private static String mKey = "AdapterDataAppointmentReviewRatingNoResult";

    public AdapterDataAppointmentReviewRatingNoResult(Appointment value) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_NO_RESULT, mKey, value);
    }
}
