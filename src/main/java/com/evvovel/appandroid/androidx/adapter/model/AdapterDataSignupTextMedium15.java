/*
 * Holds a TextActiveValue under the SIGNUP_TEXT_MEDIUM_15 ordinal, keyed by the static mKey, with
 * the error and required flags off.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;

public class AdapterDataSignupTextMedium15 extends AdapterDataGenericElementWithValue<TextActiveValue> {

    private static String mKey = "SIGNUP_TEXT_MEDIUM_15";

    public AdapterDataSignupTextMedium15(TextActiveValue value) {
        super(AdapterDataElementType.SIGNUP_TEXT_MEDIUM_15.ordinal(), mKey, value);
    }

}
