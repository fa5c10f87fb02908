/*
 * Adapter element with no value, whose only content is the APPOINTMENT_SEPARATOR type.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAppointmentSeparator extends AdapterDataGenericElement {
    public AdapterDataAppointmentSeparator() {
        super(AdapterDataElementType.APPOINTMENT_SEPARATOR);
    }
}
