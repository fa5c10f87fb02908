package com.evvovel.appandroid.adapter.utils;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Emitted by the adapter's click subjects: the value of the tap and the action the receiver runs
 * on it with its own handler.
 */
public class AdapterDataActionCallSubject<R, H, V> {

    private final V adapterDataActionCallTransition;
    private final InvokeTwoData<R, H, V> action;

    public AdapterDataActionCallSubject(V adapterDataActionCallTransition, InvokeTwoData<R, H, V> action) {
        this.adapterDataActionCallTransition = adapterDataActionCallTransition;
        this.action = action;
    }

    public V getAdapterDataActionCallTransition() {
        return adapterDataActionCallTransition;
    }

    public InvokeTwoData<R, H, V> getAction() {
        return action;
    }
}
