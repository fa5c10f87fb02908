/*
 * Builds a FILTER_ZONE row from a text value and a click action, and hands both to
 * AbstractAdapterDataFilter with the fixed key of this class.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterZone extends AbstractAdapterDataFilter {
    private static String mKey = "AdapterDataFilterZone";

    public AdapterDataFilterZone(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_ZONE, action, mKey, value);
    }
}
