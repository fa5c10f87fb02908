/*
 * Holds a TextWrongValue as a LOGIN_SIGNUP_EMAIL_WRONG element, keyed by the static mKey and
 * created without error or required flags.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TextWrongValue;

public class AdapterDataLoginSignupEmailWrong extends AdapterDataGenericElementWithValue<TextWrongValue> {

    private static String mKey = "LOGIN_SIGNUP_EMAIL_WRONG";

    public AdapterDataLoginSignupEmailWrong(TextWrongValue textWrongValue) {
        super(AdapterDataElementType.LOGIN_SIGNUP_EMAIL_WRONG.ordinal(), mKey, textWrongValue);
    }
}
