package com.evvovel.appandroid.adapter.model;

/**
 * Element with no value, built from the login/signup password-recovery type alone.
 */
public class AdapterDataLoginSignupPasswordRecovery extends AdapterDataGenericElement {

    public AdapterDataLoginSignupPasswordRecovery() {
        super(AdapterDataElementType.LOGIN_SIGNUP_PASSWORD_RECOVERY);
    }

}
