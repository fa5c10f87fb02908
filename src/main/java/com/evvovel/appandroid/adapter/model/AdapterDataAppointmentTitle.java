/*
 * Adapter element of type APPOINTMENT_TITLE whose value is the title string passed in, stored
 * under a fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentTitle extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "AdapterDataAppointmentTitle";

    public AdapterDataAppointmentTitle(String title) {
        super(AdapterDataElementType.APPOINTMENT_TITLE, mKey, title);
    }
}
