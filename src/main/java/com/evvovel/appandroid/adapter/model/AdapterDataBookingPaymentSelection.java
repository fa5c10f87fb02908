/*
 * Adapter element of type BOOKING_PAYMENT_SELECTION holding payment selection data and a change
 * listener, both set once at construction.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;

public class AdapterDataBookingPaymentSelection extends AdapterDataGenericElementWithValue<AdapterDataBookingPaymentSelectionData> {
    private static String mKey = "AdapterDataBookingPaymentSelection";
    /**
     * Typed on Boolean rather than on the selection data, so changes come back as a single
     * yes-or-no value.
     */
    private AdapterDataValueChangeListener<Boolean> changeListener;

    public AdapterDataBookingPaymentSelection(AdapterDataBookingPaymentSelectionData value, AdapterDataValueChangeListener<Boolean> changeListener) {
        super(AdapterDataElementType.BOOKING_PAYMENT_SELECTION, mKey, value);
        this.changeListener = changeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
        return changeListener;
    }
}
