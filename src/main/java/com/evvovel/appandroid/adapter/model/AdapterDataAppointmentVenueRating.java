/*
 * Adapter element of type APPOINTMENT_VENUE_RATING carrying one Venue under a fixed key.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Venue;

public class AdapterDataAppointmentVenueRating extends AdapterDataGenericElementWithValue<Venue> {
    private static String mKey = "AdapterDataAppointmentVenueRating";

    public AdapterDataAppointmentVenueRating(Venue value) {
        super(AdapterDataElementType.APPOINTMENT_VENUE_RATING, mKey, value);
    }
}
