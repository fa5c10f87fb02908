/*
 * Wraps a Facebook token in one field that is set in the constructor.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class FacebookConnectionsParameter {
    private String token;

    public FacebookConnectionsParameter(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}
