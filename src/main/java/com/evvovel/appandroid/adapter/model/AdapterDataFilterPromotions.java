/*
 * Builds a FILTER_PROMOTIONS row holding a Boolean value and a click action. Like the online
 * filter, it extends AdapterDataGenericElementWithValue directly and passes its fixed key as the
 * third argument.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataFilterPromotions extends AdapterDataGenericElementWithValue<Boolean> {
    private static String mKey = "AdapterDataFilterPromotions";

    public AdapterDataFilterPromotions(Boolean value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.FILTER_PROMOTIONS, action, mKey, value);
    }
}
