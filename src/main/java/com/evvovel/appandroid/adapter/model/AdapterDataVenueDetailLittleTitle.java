/*
 * Wraps a short title string as a VENUE_DETAIL_LITTLE_TITLE element with an optional click action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueDetailLittleTitle extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "VENUE_DETAIL_LITTLE_TITLE";

    public AdapterDataVenueDetailLittleTitle(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_DETAIL_LITTLE_TITLE, action, mKey, value);
    }

    public AdapterDataVenueDetailLittleTitle(String value) {
        // Passes a null action, so the one-argument form builds a title with no action attached.
        this(value, null);
    }
}
