/*
 * Appointment review element valued with an appointment result. Instead of an action callback, it
 * keeps a review rating delegate, exposed by its getter, for the code that renders the review; the
 * key is a fixed string.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.booking.component.review.ReviewComponent;
import com.evvovel.common.model.appointments.AppointmentsResult;

public class AdapterDataAppointmentReview extends AdapterDataGenericElementWithValue<AppointmentsResult> {
    private static String mKey = "AdapterDataAppointmentReview";
    private ReviewComponent.ReviewRatingComponentDelegate delegate;

    public AdapterDataAppointmentReview(AppointmentsResult value, ReviewComponent.ReviewRatingComponentDelegate delegate) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW, mKey, value);
        this.delegate = delegate;
    }

    public ReviewComponent.ReviewRatingComponentDelegate getDelegate() {
        return delegate;
    }
}
