/*
 * Appointment price element valued with a String and Boolean pair under a fixed key; it takes no
 * action callback.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataAppointmentPrice extends AdapterDataGenericElementWithValue<TwoValues<String, Boolean>> {

    private static String mKey = "AdapterDataAppointmentPrice";

    public AdapterDataAppointmentPrice(TwoValues<String, Boolean> value) {
        super(AdapterDataElementType.APPOINTMENT_PRICE, mKey, value);
    }
}
