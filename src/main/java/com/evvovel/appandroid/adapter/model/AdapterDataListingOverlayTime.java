package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Wraps a listing-overlay time value as a time element; the caller's action and a fixed key are
 * passed straight through to the base class.
 */
public class AdapterDataListingOverlayTime extends AdapterDataGenericElementWithValue<AdapterDataListingOverlayTimeValue> {
    
    private static String mKey = "AdapterDataListingOverlayTime";

    public AdapterDataListingOverlayTime(AdapterDataListingOverlayTimeValue value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.LISTING_OVERLAY_TIME, action, mKey, value);
    }

}
