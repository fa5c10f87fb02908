/*
 * Builds a booking category element carrying a category string and an optional action callback,
 * picking between two element types with a venue-detail flag.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataBookingCategory extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "BOOKING_CATEGORY";

    /**
     * The flag only chooses the type: for example, true gives VENUE_DETAIL_BOOKING_CATEGORY and
     * false gives BOOKING_CATEGORY, with the same key and value in both cases.
     */
    public AdapterDataBookingCategory(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction, boolean isVenueDetail) {
        super(isVenueDetail ? AdapterDataElementType.VENUE_DETAIL_BOOKING_CATEGORY : AdapterDataElementType.BOOKING_CATEGORY, onAction, mKey, value);
    }

    public AdapterDataBookingCategory(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction) {
        this(value, onAction, false);
    }

    /**
     * Forms without onAction pass null for it, and forms without the flag pass false.
     */
    public AdapterDataBookingCategory(String value, boolean isVenueDetail) {
        this(value, null, isVenueDetail);
    }

    public AdapterDataBookingCategory(String value) {
        this(value, null, false);
    }
}
