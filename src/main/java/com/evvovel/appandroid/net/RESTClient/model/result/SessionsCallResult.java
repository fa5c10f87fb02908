package com.evvovel.appandroid.net.RESTClient.model.result;

import com.evvovel.auth.net.model.SessionsResult;

/**
 * Response of the session, registration and confirmation calls: a login, kept by UserSingleton
 * as it is.
 */
public class SessionsCallResult extends SessionsResult {
}
