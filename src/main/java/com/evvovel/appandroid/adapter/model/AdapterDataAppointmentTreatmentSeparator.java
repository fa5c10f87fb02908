/*
 * Adapter element with no value, whose only content is the APPOINTMENT_TREATMENT_SEPARATOR type.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentTreatmentSeparator extends AdapterDataGenericElement {
    public AdapterDataAppointmentTreatmentSeparator() {
        super(AdapterDataElementType.APPOINTMENT_TREATMENT_SEPARATOR);
    }
}
