/*
 * Stores a subtitle string as the value of a LOGIN_SIGNUP_SMALL_CENTERED element, keyed by the
 * static mKey.
 */
package com.evvovel.appandroid.androidx.adapter.model;

public class AdapterDataLoginSignupSmallCentered extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "LOGIN_SIGNUP_SMALL_CENTERED";

    public AdapterDataLoginSignupSmallCentered(String subtitle) {
        super(AdapterDataElementType.LOGIN_SIGNUP_SMALL_CENTERED.ordinal(), mKey, subtitle);
    }

}
