/*
 * Stores a plain string as the value of a TEXT_SEMIBOLD_24 element keyed by the static mKey.
 */
package com.evvovel.appandroid.androidx.adapter.model;

public class AdapterDataTextSemibold24 extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "TEXT_SEMIBOLD_24";

    public AdapterDataTextSemibold24(String value) {
        super(AdapterDataElementType.TEXT_SEMIBOLD_24.ordinal(), mKey, value);
    }

}
