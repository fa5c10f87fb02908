/*
 * Row data for the terms and privacy line: separate click listeners for the terms of service link
 * and the privacy link, plus a LiveData visibility flag, each stored as passed.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class PrivacyValue {
    private final View.OnClickListener tosClickListener;
    private final View.OnClickListener privacyClickListener;
    private final MutableLiveData<Boolean> visible;

    /**
     * Both listeners have the same type, so passing them in the wrong order compiles and wires
     * each link to the other's action.
     */
    public PrivacyValue(View.OnClickListener tosClickListener, View.OnClickListener privacyClickListener, MutableLiveData<Boolean> visible) {
        this.tosClickListener = tosClickListener;
        this.privacyClickListener = privacyClickListener;
        this.visible = visible;
    }

    public View.OnClickListener getTosClickListener() {
        return tosClickListener;
    }

    public View.OnClickListener getPrivacyClickListener() {
        return privacyClickListener;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
}
