/*
 * Callback for parsed data, error value and code, or a throwable.
 */
package com.evvovel.appandroid.net.RESTClient;

public interface IResultsCodeErrorListener<T, K> {

    void onSuccess(T data, K error, Integer code);
    void onFailure(Throwable error);
}
