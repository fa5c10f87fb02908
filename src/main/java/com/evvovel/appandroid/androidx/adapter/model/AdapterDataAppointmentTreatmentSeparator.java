/*
 * Marks a separator row by its APPOINTMENT_TREATMENT_SEPARATOR ordinal alone; unlike the valued
 * elements it carries no key and no value.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class AdapterDataAppointmentTreatmentSeparator extends AdapterDataGenericElement {

    public AdapterDataAppointmentTreatmentSeparator() {
        super(AdapterDataElementType.APPOINTMENT_TREATMENT_SEPARATOR.ordinal());
    }

}
