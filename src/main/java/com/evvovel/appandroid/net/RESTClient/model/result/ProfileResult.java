package com.evvovel.appandroid.net.RESTClient.model.result;

/**
 * Response of the profile calls. Callers only use it to know the call succeeded.
 */
public class ProfileResult {
}
