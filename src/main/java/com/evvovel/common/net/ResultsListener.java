package com.evvovel.common.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Common-module copy of the app's ResultsListener. Subclasses implement the callbacks; the API
 * managers of the other modules call the MT variants, which run them on the main thread.
 */
public abstract class ResultsListener<T> {

    public abstract void onSuccess(T data);
    public abstract void onFailure(Throwable error);

    /**
     * Always posts, even from the main thread, so onSuccess runs later, never inline.
     */
    public void onSuccessMT(final T data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data);
            }
        });
    }

    public void onFailureMT(final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(error);
            }
        });
    }
}
