/*
 * Adapter element of type APPOINTMENT_TREATMENT whose value bundles treatment data with a currency
 * code, so both reach the row together.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentTreatment extends AdapterDataGenericElementWithValue<AdapterDataAppointmentTreatmentValue> {
    private static String mKey = "AdapterDataAppointmentTreatment";

    public AdapterDataAppointmentTreatment(AdapterDataAppointmentTreatmentValue value) {
        super(AdapterDataElementType.APPOINTMENT_TREATMENT, mKey, value);
    }
}
