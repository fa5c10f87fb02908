/*
 * Wraps a detail value holding a VenuesCallBrand as a FILTER_DETAIL_BRAND row; no action is
 * passed, only the fixed class key and the value.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallBrand;

public class AdapterDataFilterDetailBrand extends AbstractAdapterDataFilterDetail<VenuesCallBrand> {
    private static String mKey = "AdapterDataFilterDetailBrand";

    public AdapterDataFilterDetailBrand(AdapterDataFilterDetailValue<VenuesCallBrand> value) {
        super(AdapterDataElementType.FILTER_DETAIL_BRAND, mKey, value);
    }
}
