package com.evvovel.appandroid.net.RESTClient.model.result;

/**
 * Response of the session, registration and confirmation calls. Nothing of it is read in the app.
 */
public class SessionsCallResult {
}
