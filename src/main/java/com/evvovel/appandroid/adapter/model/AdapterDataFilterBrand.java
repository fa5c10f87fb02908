/*
 * Builds a FILTER_BRAND row from a text value and a click action, and hands both to
 * AbstractAdapterDataFilter together with the fixed key of this class.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterBrand extends AbstractAdapterDataFilter {
    private static String mKey = "AdapterDataFilterBrand";

    public AdapterDataFilterBrand(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_BRAND, action, mKey, value);
    }
}
