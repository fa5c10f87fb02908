/*
 * Wraps a single SMS confirmation token. The field is final, so the value fixed at construction
 * cannot change.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class ConfirmationsParameter {
    private final String sms_confirmation_token;

    public ConfirmationsParameter(String sms_confirmation_token) {
        this.sms_confirmation_token = sms_confirmation_token;
    }

    public String getSms_confirmation_token() {
        return sms_confirmation_token;
    }
}
