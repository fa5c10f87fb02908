package com.evvovel.appandroid.adapter.utils;

/**
 * Immutable pair of values, read back with getV1 and getV2.
 */
public class TwoValues<T1, T2> {

    private final T1 v1;
    private final T2 v2;

    public TwoValues(T1 v1, T2 v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    public T1 getV1() {
        return v1;
    }

    public T2 getV2() {
        return v2;
    }
}
