/*
 * Adapter element of type APPOINTMENT_TITLE_PRICE whose single value is a TwoValues pair of
 * strings, so one row carries two texts together.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataAppointmentTitlePrice extends AdapterDataGenericElementWithValue<TwoValues<String, String>> {
    private static String mKey = "AdapterDataAppointmentTitlePrice";

    public AdapterDataAppointmentTitlePrice(TwoValues<String, String> value) {
        super(AdapterDataElementType.APPOINTMENT_TITLE_PRICE, mKey, value);
    }
}
