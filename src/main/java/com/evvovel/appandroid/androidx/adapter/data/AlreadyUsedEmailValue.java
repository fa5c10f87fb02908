/*
 * Row data for an already-used email notice: a click listener for the login action and a LiveData
 * visibility flag, both stored as passed and exposed only through getters.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class AlreadyUsedEmailValue {
    private final View.OnClickListener loginClickListener;
    private final MutableLiveData<Boolean> visible;

    public AlreadyUsedEmailValue(View.OnClickListener loginClickListener, MutableLiveData<Boolean> visible) {
        this.loginClickListener = loginClickListener;
        this.visible = visible;
    }

    public View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
}
