package com.evvovel.appandroid.adapter.model;

/**
 * Separator element with no value for the listing overlay, built from its type alone.
 */
public class AdapterDataListingOverlaySeparator extends AdapterDataGenericElement {
    public AdapterDataListingOverlaySeparator() {
        super(AdapterDataElementType.LISTING_OVERLAY_SEPARATOR);
    }
}
