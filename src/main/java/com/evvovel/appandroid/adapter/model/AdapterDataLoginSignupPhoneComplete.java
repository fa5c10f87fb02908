package com.evvovel.appandroid.adapter.model;

/**
 * Element with no value, built from the login/signup phone-complete type alone.
 */
public class AdapterDataLoginSignupPhoneComplete extends AdapterDataGenericElement {

    public AdapterDataLoginSignupPhoneComplete() {
        super(AdapterDataElementType.LOGIN_SIGNUP_PHONE_COMPLETE);
    }

}
