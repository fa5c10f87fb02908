package com.evvovel.appandroid.net.RESTClient.model.error;

/**
 * Body of a failed response. Nothing of it is read; it only tells a failure from a success.
 */
public class ErrorResult {
}
