/*
 * Wraps the confirmation token for an online checkout in one field set at construction.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class OnlineCheckoutsParameter {
    private String confirmation_token;

    public OnlineCheckoutsParameter(String confirmation_token) {
        this.confirmation_token = confirmation_token;
    }

    public String getConfirmation_token() {
        return confirmation_token;
    }
}
