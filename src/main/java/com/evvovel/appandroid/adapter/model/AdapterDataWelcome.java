/*
 * Wraps a welcome string as a WELCOME element with no action, under the fixed key shown.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataWelcome extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "PADDING";

    public AdapterDataWelcome(String value) {
        super(AdapterDataElementType.WELCOME, mKey, value);
    }
}
