/*
 * Adapter element of type APPOINTMENT_REVIEW_BODY that carries one Review, not a whole
 * appointment, under its own fixed key.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Review;

public class AdapterDataAppointmentReviewRatingResultBody extends AdapterDataGenericElementWithValue<Review> {
    private static String mKey = "AdapterDataAppointmentReviewRatingResultBody";

    public AdapterDataAppointmentReviewRatingResultBody(Review value) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_BODY, mKey, value);
    }
}
