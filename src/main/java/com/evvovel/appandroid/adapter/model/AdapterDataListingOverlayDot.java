package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Element with no value for the listing-overlay dot, built from its type and the caller's action.
 */
public class AdapterDataListingOverlayDot extends AdapterDataGenericElement {
    public AdapterDataListingOverlayDot(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.LISTING_OVERLAY_DOT, action);
    }
}
