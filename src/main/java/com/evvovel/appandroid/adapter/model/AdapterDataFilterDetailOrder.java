/*
 * Wraps a detail value holding a FilterData.Order as a FILTER_DETAIL_ORDER row; no action is
 * passed, only the fixed class key and the value.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.data.FilterData;

public class AdapterDataFilterDetailOrder extends AbstractAdapterDataFilterDetail<FilterData.Order> {
    private static String mKey = "AdapterDataFilterDetailOrder";

    public AdapterDataFilterDetailOrder(AdapterDataFilterDetailValue<FilterData.Order> value) {
        super(AdapterDataElementType.FILTER_DETAIL_ORDER, mKey, value);
    }
}
