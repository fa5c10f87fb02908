/*
 * Holds a ConsentValue as a signup consent element.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.ConsentValue;

public class AdapterDataSignupConsent extends AdapterDataGenericElementWithValue<ConsentValue> {

    /**
     * This constructor is package-private so that a subclass in this package, such as
     * AdapterDataSignupConsentRight, can supply its own type and key.
     */
    AdapterDataSignupConsent(int elementType, String key, ConsentValue consentValue) {
        super(elementType, key, consentValue);
    }

    /**
     * Defaults to the SIGNUP_CONSENT ordinal and key.
     */
    public AdapterDataSignupConsent(ConsentValue consentValue) {
        this(AdapterDataElementType.SIGNUP_CONSENT.ordinal(), "SIGNUP_CONSENT", consentValue);
    }

}
