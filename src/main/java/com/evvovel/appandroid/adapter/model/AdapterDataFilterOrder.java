/*
 * Builds a FILTER_ORDER row from a text value and a click action, and hands both to
 * AbstractAdapterDataFilter with the fixed key of this class.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterOrder extends AbstractAdapterDataFilter {
    private static String mKey = "AdapterDataFilterOrder";

    public AdapterDataFilterOrder(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_ORDER, action, mKey, value);
    }
}
