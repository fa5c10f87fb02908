/*
 * Adapter element of type BOOKING_RECAP_LITTLE_TITLE holding one text string under a key equal to
 * its type name.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingRecapLittleTitle extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "BOOKING_RECAP_LITTLE_TITLE";

    public AdapterDataBookingRecapLittleTitle(String value) {
        super(AdapterDataElementType.BOOKING_RECAP_LITTLE_TITLE, mKey, value);
    }
}
