/*
 * Holds a PrivacyValue under the LOGIN_SIGNUP_PRIVACY ordinal and key, starting with hasError and
 * isRequired false and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.PrivacyValue;

public class AdapterDataLoginSignupPrivacy extends AdapterDataGenericElementWithValue<PrivacyValue> {

    private static String mKey = "LOGIN_SIGNUP_PRIVACY";

    public AdapterDataLoginSignupPrivacy(PrivacyValue privacyValue) {
        super(AdapterDataElementType.LOGIN_SIGNUP_PRIVACY.ordinal(), mKey, privacyValue);
    }

}
