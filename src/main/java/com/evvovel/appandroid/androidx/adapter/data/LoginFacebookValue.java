/*
 * Row data for a Facebook login entry: a click listener and two LiveData booleans, mutableLiveData
 * and visibility, all passed in by the caller and returned unchanged.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class LoginFacebookValue {
    private final View.OnClickListener clickListener;
    /**
     * This class only stores mutableLiveData; what the flag controls is decided by the code that
     * binds this row.
     */
    private final MutableLiveData<Boolean> mutableLiveData;
    private final MutableLiveData<Boolean> visibility;

    public LoginFacebookValue(View.OnClickListener clickListener, MutableLiveData<Boolean> mutableLiveData, MutableLiveData<Boolean> visibility) {
        this.clickListener = clickListener;
        this.mutableLiveData = mutableLiveData;
        this.visibility = visibility;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public MutableLiveData<Boolean> getMutableLiveData() {
        return mutableLiveData;
    }

    public MutableLiveData<Boolean> getVisibility() {
        return visibility;
    }
}
