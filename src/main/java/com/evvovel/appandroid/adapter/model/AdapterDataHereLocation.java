package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Element with no value, of the here-location type, carrying only the action the caller passes in.
 */
public class AdapterDataHereLocation extends AdapterDataGenericElement {

    public AdapterDataHereLocation(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.HERE_LOCATION, action);
    }

}
