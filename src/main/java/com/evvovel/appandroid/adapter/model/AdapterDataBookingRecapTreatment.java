/*
 * Adapter element of type BOOKING_RECAP_TREATMENT whose value pairs a booked appointment with its
 * currency code.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingRecapTreatment extends AdapterDataGenericElementWithValue<AdapterDataBookingRecapTreatmentValue> {
    private static String mKey = "BOOKING_RECAP_TREATMENT";

    public AdapterDataBookingRecapTreatment(AdapterDataBookingRecapTreatmentValue value) {
        super(AdapterDataElementType.BOOKING_RECAP_TREATMENT, mKey, value);
    }
}
