/*
 * Holds a TextActiveValue under the SIGNUP_GREY_UNDERLINED_TEXT ordinal, keyed by the static mKey,
 * with error and required flags off and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;

public class AdapterDataSignupGreyUnderlinedText extends AdapterDataGenericElementWithValue<TextActiveValue> {

    private static String mKey = "SIGNUP_GREY_UNDERLINED_TEXT";

    public AdapterDataSignupGreyUnderlinedText(TextActiveValue value) {
        super(AdapterDataElementType.SIGNUP_GREY_UNDERLINED_TEXT.ordinal(), mKey, value);
    }

}
