/*
 * Reuses the consent element for a ConsentValue through the package-private constructor, giving it
 * the SIGNUP_CONSENT_RIGHT ordinal and key instead.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.ConsentValue;

public class AdapterDataSignupConsentRight extends AdapterDataSignupConsent {

    public AdapterDataSignupConsentRight(ConsentValue consentValue) {
        super(AdapterDataElementType.SIGNUP_CONSENT_RIGHT.ordinal(), "SIGNUP_CONSENT_RIGHT", consentValue);
    }

}
