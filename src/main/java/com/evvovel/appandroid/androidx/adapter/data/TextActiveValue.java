/*
 * Bundles a row title with a Boolean LiveData and an optional click listener. The constructor
 * keeps the given references without copying them, so the row and whoever built it read and write
 * the same LiveData instance.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class TextActiveValue {

    private final String title;
    private final MutableLiveData<Boolean> value;
    private final View.OnClickListener onClickListener;

    public TextActiveValue(String text, MutableLiveData<Boolean> value, View.OnClickListener onClickListener) {
        this.title = text;
        this.value = value;
        this.onClickListener = onClickListener;
    }

    /**
     * Passes a null listener, so anything reading getOnClickListener has to cope with no listener
     * being set.
     */
    public TextActiveValue(String text, MutableLiveData<Boolean> value) {
        this(text, value, null);
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getValue() {
        return value;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
