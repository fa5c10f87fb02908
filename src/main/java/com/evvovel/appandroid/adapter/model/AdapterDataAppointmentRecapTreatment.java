/*
 * Recap treatment element that wraps a single appointment as its value under a fixed key, without
 * any action callback.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Appointment;

public class AdapterDataAppointmentRecapTreatment extends AdapterDataGenericElementWithValue<Appointment> {
    private static String mKey = "APPOINTMENT_RECAP_TREATMENT";


    public AdapterDataAppointmentRecapTreatment(Appointment appointment) {
        super(AdapterDataElementType.APPOINTMENT_RECAP_TREATMENT, mKey, appointment);
    }
}
