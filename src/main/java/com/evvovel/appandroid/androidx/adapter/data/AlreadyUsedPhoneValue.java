/*
 * Row data for an already-used phone notice: two click listeners, one for login and one for
 * contattaci, plus a LiveData visibility flag, all stored as passed and exposed only through
 * getters.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class AlreadyUsedPhoneValue {
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener contattaciClickListener;
    private final MutableLiveData<Boolean> visible;

    /**
     * Both listeners have the same type, so passing them in the wrong order compiles and wires
     * each action to the other's handler.
     */
    public AlreadyUsedPhoneValue(View.OnClickListener loginClickListener, View.OnClickListener contattaciClickListener, MutableLiveData<Boolean> visible) {
        this.loginClickListener = loginClickListener;
        this.contattaciClickListener = contattaciClickListener;
        this.visible = visible;
    }

    public View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public View.OnClickListener getContattaciClickListener() {
        return contattaciClickListener;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
}
