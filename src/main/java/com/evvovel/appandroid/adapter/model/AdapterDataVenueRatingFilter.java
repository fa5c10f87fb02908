/*
 * Wraps a CharSequence, so styled text fits as well as a plain String, as a VENUE_RATING_FILTER
 * element with the caller's action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueRatingFilter extends AdapterDataGenericElementWithValue<CharSequence> {

    private static String mKey = "VENUE_RATING_FILTER";

    public AdapterDataVenueRatingFilter(CharSequence value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_RATING_FILTER, action, mKey, value);
    }
}
