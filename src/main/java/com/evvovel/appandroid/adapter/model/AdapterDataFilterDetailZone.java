/*
 * Wraps a detail value holding a VenuesCallZone as a FILTER_DETAIL_ZONE row; no action is passed,
 * only the fixed class key and the value.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallZone;

public class AdapterDataFilterDetailZone extends AbstractAdapterDataFilterDetail<VenuesCallZone> {
    private static String mKey = "AdapterDataFilterDetailZone";

    public AdapterDataFilterDetailZone(AdapterDataFilterDetailValue<VenuesCallZone> value) {
        super(AdapterDataElementType.FILTER_DETAIL_ZONE, mKey, value);
    }
}
