/*
 * Wraps one MutableLiveData<Boolean> as an active flag and holds the caller's instance as given,
 * so changes made through it are seen by whoever created it.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class ActiveValue {
    private final MutableLiveData<Boolean> value;

    public ActiveValue(MutableLiveData<Boolean> value) {
        this.value = value;
    }

    public MutableLiveData<Boolean> getValue() {
        return value;
    }
}
