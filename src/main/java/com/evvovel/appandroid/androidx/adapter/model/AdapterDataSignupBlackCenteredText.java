/*
 * Holds a TextActiveValue as a SIGNUP_BLACK_CENTERED_TEXT element; the grey, grey underlined and
 * medium text elements share this value type under other keys.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;

public class AdapterDataSignupBlackCenteredText extends AdapterDataGenericElementWithValue<TextActiveValue> {

    private static String mKey = "SIGNUP_BLACK_CENTERED_TEXT";

    public AdapterDataSignupBlackCenteredText(TextActiveValue value) {
        super(AdapterDataElementType.SIGNUP_BLACK_CENTERED_TEXT.ordinal(), mKey, value);
    }

}
