/*
 * Builds a FILTER_FRANCHISE row from a text value and a click action, and hands both to
 * AbstractAdapterDataFilter together with the fixed key of this class.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterFranchise extends AbstractAdapterDataFilter {
    private static String mKey = "AdapterDataFilterFranchise";

    public AdapterDataFilterFranchise(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_FRANCHISE, action, mKey, value);
    }
}
