/*
 * Abstract callback whose package-level MT methods post onSuccess or onFailure to the main thread,
 * so subclasses run on the UI thread whatever thread delivered the result.
 */
package com.evvovel.appandroid.net.RESTClient;

import android.os.Handler;
import android.os.Looper;

public abstract class ResultsErrorListener<T, K> {

    public abstract void onSuccess(T data, K error);
    public abstract void onFailure(Throwable error);


    /**
     * Returns at once; the callback runs later on the main looper.
     */
    void onSuccessMT(final T data, final K error){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data, error);
            }
        });
    }

    void onFailureMT(final Throwable error){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }
}
