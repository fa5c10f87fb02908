/*
 * State for the phone code verification row: the phone number, an active flag, a countdown held as
 * Long LiveData and a click listener, all supplied by the caller.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class PhoneVerifyCodeValue {
    private final MutableLiveData<String> phone;
    private final MutableLiveData<Boolean> active;
    private final View.OnClickListener onClickListener;
    private final MutableLiveData<Long> countdown;

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public MutableLiveData<Long> getCountdown() {
        return countdown;
    }

    /**
     * The constructor takes active last, after countdown; the two LiveData have different element
     * types, so swapping them fails to compile.
     */
    public PhoneVerifyCodeValue(MutableLiveData<String> phone, View.OnClickListener onClickListener, MutableLiveData<Long> countdown, MutableLiveData<Boolean> active) {
        this.phone = phone;
        this.onClickListener = onClickListener;
        this.countdown = countdown;
        this.active = active;
    }

    public MutableLiveData<Boolean> getActive() {
        return active;
    }
}
