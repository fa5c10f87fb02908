/*
 * Adapter element of type BOOKING_RECAP_DATE whose value is a date given as a plain string.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingRecapDate extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "BOOKING_RECAP_DATE";

    public AdapterDataBookingRecapDate(String value) {
        super(AdapterDataElementType.BOOKING_RECAP_DATE, mKey, value);
    }
}
