/*
 * Smaller BOOKING_RECAP_PRICE_LITTLE variant holding the same string pair, plus an isRed flag the
 * caller must always give, since no constructor defaults it.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataBookingRecapPriceLittle extends AdapterDataGenericElementWithValue<TwoValues<String, String>> {
    private static String mKey = "BOOKING_RECAP_PRICE_LITTLE";
    private boolean isRed;

    public AdapterDataBookingRecapPriceLittle(TwoValues<String, String> value, boolean isRed) {
        super(AdapterDataElementType.BOOKING_RECAP_PRICE_LITTLE, mKey, value);
        this.isRed = isRed;
    }

    public boolean isRed() {
        return isRed;
    }
}
