/*
 * Adapter element of type BOOKING_RECAP_PRICE holding a pair of strings and a paid flag fixed at
 * construction.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataBookingRecapPrice extends AdapterDataGenericElementWithValue<TwoValues<String, String>> {
    private static String mKey = "BOOKING_RECAP_PRICE";
    private final boolean isPaid;

    /**
     * Defaults the flag to false, so callers that omit it get a row whose isPaid returns false.
     */
    public AdapterDataBookingRecapPrice(TwoValues<String, String> value) {
        this(value, false);
    }

    public AdapterDataBookingRecapPrice(TwoValues<String, String> value, boolean isPaid) {
        super(AdapterDataElementType.BOOKING_RECAP_PRICE, mKey, value);
        this.isPaid = isPaid;
    }

    public boolean isPaid() {
        return this.isPaid;
    }
}
