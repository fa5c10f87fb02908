/*
 * Recap venue title element holding the title String as its value, under a fixed key and without
 * an action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentRecapVenueTitle extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "APPOINTMENT_RECAP_VENUE_TITLE";

    public AdapterDataAppointmentRecapVenueTitle(String value) {
        super(AdapterDataElementType.APPOINTMENT_RECAP_VENUE_TITLE, mKey, value);
    }
}
