/*
 * Stores a plain string as the value of a SMALL_TITLE element keyed by the static mKey.
 */
package com.evvovel.appandroid.androidx.adapter.model;

public class AdapterDataSmallTitle extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "SMALL_TITLE";

    public AdapterDataSmallTitle(String value) {
        super(AdapterDataElementType.SMALL_TITLE.ordinal(), mKey, value);
    }

}
