/*
 * Holds two independent Boolean LiveData references for one row. Neither is copied or
 * null-checked, so each getter returns exactly what the constructor received, including null.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class TwoActiveValue {

    private final MutableLiveData<Boolean> value1;
    private final MutableLiveData<Boolean> value2;

    public TwoActiveValue(MutableLiveData<Boolean> value1, MutableLiveData<Boolean> value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public MutableLiveData<Boolean> getValue1() {
        return value1;
    }

    public MutableLiveData<Boolean> getValue2() {
        return value2;
    }
}
