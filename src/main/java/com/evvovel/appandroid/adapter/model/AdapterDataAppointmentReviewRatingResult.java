/*
 * Adapter element of type APPOINTMENT_REVIEW_RESULT holding one appointment; its fixed key string
 * is the same text the venue-rating element uses.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Appointment;

public class AdapterDataAppointmentReviewRatingResult extends AdapterDataGenericElementWithValue<Appointment> {
    private static String mKey = "AdapterDataAppointmentVenueRating";

    public AdapterDataAppointmentReviewRatingResult(Appointment value) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_RESULT, mKey, value);
    }
}
