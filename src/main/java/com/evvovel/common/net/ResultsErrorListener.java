package com.evvovel.common.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Common-module copy of the app's ResultsErrorListener: onSuccess also gets the parsed error body
 * (null when there is none). The MT variants run the callbacks on the main thread.
 */
public abstract class ResultsErrorListener<T, K> {

    public abstract void onSuccess(T data, K error);
    public abstract void onFailure(Throwable error);

    /**
     * Always posts, even from the main thread, so onSuccess runs later, never inline.
     */
    public void onSuccessMT(final T data, final K error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data, error);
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
