/*
 * Holds a TextActiveValue under the SIGNUP_GREY_TEXT ordinal, keyed by the static mKey, with the
 * error and required flags off.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;

public class AdapterDataSignupGreyText extends AdapterDataGenericElementWithValue<TextActiveValue> {

    private static String mKey = "SIGNUP_GREY_TEXT";

    public AdapterDataSignupGreyText(TextActiveValue value) {
        super(AdapterDataElementType.SIGNUP_GREY_TEXT.ordinal(), mKey, value);
    }

}
