/*
 * Holds a LoginFacebookValue under the LOGIN_FACEBOOK ordinal, using the static mKey as its key,
 * with no error, no requirement and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.LoginFacebookValue;

public class AdapterDataLoginFacebook extends AdapterDataGenericElementWithValue<LoginFacebookValue> {

    private static String mKey = "LOGIN_FACEBOOK";

    public AdapterDataLoginFacebook(LoginFacebookValue value) {
        super(AdapterDataElementType.LOGIN_FACEBOOK.ordinal(), mKey, value);
    }

}
