/*
 * Callback for parsed data with an error value, or a throwable.
 */
package com.evvovel.appandroid.net.RESTClient;

public interface IResultsErrorListener<T, K> {

    void onSuccess(T data, K error);
    void onFailure(Throwable error);
}
