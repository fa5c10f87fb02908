/*
 * Wraps a list of appointments as one APPOINTMENT_REVIEW_RATING adapter element and keeps the
 * review-rating delegate beside it, so one item carries both the list and the delegate.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.auth.component.review.ReviewRatingComponent;
import com.evvovel.common.model.appointments.Appointment;

import java.util.List;

public class AdapterDataAppointmentReviewRating extends AdapterDataGenericElementWithValue<List<Appointment>> {
    private static String mKey = "AdapterDataAppointmentReviewRating";
    /**
     * Set only in the constructor and returned as given by getDelegate.
     */
    private final ReviewRatingComponent.ReviewRatingComponentDelegate delegate;

    public AdapterDataAppointmentReviewRating(List<Appointment> value, ReviewRatingComponent.ReviewRatingComponentDelegate delegate) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_RATING, mKey, value);
        this.delegate = delegate;
    }

    public ReviewRatingComponent.ReviewRatingComponentDelegate getDelegate() {
        return this.delegate;
    }
}
