package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.Date;

/**
 * Wraps a date as a listing-overlay date element; the caller's action and a fixed key are stored
 * by the base class.
 */
public class AdapterDataListingOverlayDate extends AdapterDataGenericElementWithValue<Date> {

    private static String mKey = "AdapterDataListingOverlayDate";

    public AdapterDataListingOverlayDate(Date value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.LISTING_OVERLAY_DATE, action, mKey, value);
    }

}
