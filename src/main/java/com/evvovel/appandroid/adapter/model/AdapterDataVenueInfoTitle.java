/*
 * Wraps a title string as a VENUE_INFO_TITLE element with an optional action; the one-argument
 * constructor passes a null action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueInfoTitle extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "VENUE_INFO_TITLE";

    public AdapterDataVenueInfoTitle(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_INFO_TITLE, action, mKey, value);
    }

    public AdapterDataVenueInfoTitle(String value) {
        this(value, null);
    }
}
