/*
 * Wraps a detail value holding a VenuesCallFranchise as a FILTER_DETAIL_FRANCHISE row; no action
 * is passed, only the fixed class key and the value.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallFranchise;

public class AdapterDataFilterDetailFranchise extends AbstractAdapterDataFilterDetail<VenuesCallFranchise> {
    private static String mKey = "AdapterDataFilterDetailFranchise";

    public AdapterDataFilterDetailFranchise(AdapterDataFilterDetailValue<VenuesCallFranchise> value) {
        super(AdapterDataElementType.FILTER_DETAIL_FRANCHISE, mKey, value);
    }
}
