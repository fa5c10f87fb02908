/*
 * Builds a FILTER_ONLINE row holding a Boolean value and a click action. Unlike the text filters,
 * it extends AdapterDataGenericElementWithValue directly and passes its fixed key as the third
 * argument.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterOnline extends AdapterDataGenericElementWithValue<Boolean> {
    private static String mKey = "AdapterDataFilterOnline";

    public AdapterDataFilterOnline(Boolean value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_ONLINE, action, mKey, value);
    }
}
