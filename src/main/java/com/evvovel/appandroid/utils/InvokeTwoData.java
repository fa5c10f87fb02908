package com.evvovel.appandroid.utils;

/**
 * Callback taking two values and returning a result, e.g. a row action that receives the screen's
 * handler and the tapped element and returns null as Void.
 */
public interface InvokeTwoData<R, A, B> {

    R call(A value1, B value2);
}
