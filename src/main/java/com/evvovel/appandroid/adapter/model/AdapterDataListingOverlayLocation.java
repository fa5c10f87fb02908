package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Holds a location string as a listing-overlay location element with the caller's action, plus an
 * icon flag.
 */
public class AdapterDataListingOverlayLocation extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "AdapterDataListingOverlayLocation";
    /**
     * Set once in the constructor and read through hasIcon; it has no setter.
     */
    private final boolean icon;

    public AdapterDataListingOverlayLocation(boolean icon, String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.LISTING_OVERLAY_LOCATION, action, mKey, value);
        this.icon = icon;
    }
    public boolean hasIcon() {
        return icon;
    }
}
