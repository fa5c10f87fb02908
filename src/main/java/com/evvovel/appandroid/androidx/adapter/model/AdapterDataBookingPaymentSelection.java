/*
 * Holds a BookingPaymentSelectionValue as an element typed by the BOOKING_PAYMENT_SELECTION
 * ordinal, with the key passed as an inline literal of the same name.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.BookingPaymentSelectionValue;

public class AdapterDataBookingPaymentSelection extends AdapterDataGenericElementWithValue<BookingPaymentSelectionValue> {

    public AdapterDataBookingPaymentSelection(BookingPaymentSelectionValue value) {
        super(AdapterDataElementType.BOOKING_PAYMENT_SELECTION.ordinal(), "BOOKING_PAYMENT_SELECTION", value);
    }

}
