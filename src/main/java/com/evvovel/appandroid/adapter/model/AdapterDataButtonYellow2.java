/*
 * Yellow button variant that also carries a string value under a fixed key, alongside its action
 * callback.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataButtonYellow2 extends AdapterDataGenericElementWithValue<String> {
    private static String mKey = "BUTTON_YELLOW_2";

    public AdapterDataButtonYellow2(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction) {
        super(AdapterDataElementType.BUTTON_YELLOW_2, onAction, mKey, value);
    }
}
