/*
 * Callback receiving parsed data on success or a throwable on failure.
 */
package com.evvovel.appandroid.net.RESTClient;

public interface IResultsListener<T> {

    void onSuccess(T data);
    void onFailure(Throwable error);
}
