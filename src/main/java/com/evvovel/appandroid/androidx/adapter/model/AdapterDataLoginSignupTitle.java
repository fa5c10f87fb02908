/*
 * Stores a title string as the value of a LOGIN_SIGNUP_TITLE element keyed by the static mKey.
 */
package com.evvovel.appandroid.androidx.adapter.model;

public class AdapterDataLoginSignupTitle extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "LOGIN_SIGNUP_TITLE";

    public AdapterDataLoginSignupTitle(String title) {
        super(AdapterDataElementType.LOGIN_SIGNUP_TITLE.ordinal(), mKey, title);
    }

}
