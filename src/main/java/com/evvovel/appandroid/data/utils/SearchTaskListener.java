/*
 * Callback that a search task invokes once with its finished result.
 */
package com.evvovel.appandroid.data.utils;

public interface  SearchTaskListener<T> {
    void onResult(T result);
}
