package com.evvovel.appandroid.utils;

import java.util.concurrent.Callable;

/**
 * Use it to send a T input parameter and return a Y call result
 */
public abstract class AbstractTeoCallback<T, Y> implements Callable<Y> {

    /**
     * Holds the last input given to call(T); subclasses read it inside call().
     */
    protected T result;

    void setResult(T result) {
        this.result = result;
    }

    /**
     * Stores the input first so that call() sees it.
     */
    public Y call(T t) {
        setResult(t);
        return call();
    }

    @Override
    public abstract Y call();

}
