package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Element with no value, of the map-needs-GPS type, holding only the action the caller supplies.
 */
public class AdapterDataHomeMapNeedsGps extends AdapterDataGenericElement {

    public AdapterDataHomeMapNeedsGps(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.MAP_NEEDS_GPS, action);
    }

}
