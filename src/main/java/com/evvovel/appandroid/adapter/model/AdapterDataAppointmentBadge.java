/*
 * Appointment badge element holding an Integer value under a fixed key, with no action callback.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentBadge extends AdapterDataGenericElementWithValue<Integer> {
    private static final String mkey = "APPOINTMENT_BADGE";
    public AdapterDataAppointmentBadge(Integer value) {
        super(AdapterDataElementType.APPOINTMENT_BADGE, mkey, value);
    }
}
