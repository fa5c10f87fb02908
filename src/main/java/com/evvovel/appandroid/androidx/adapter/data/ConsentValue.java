/*
 * Row data for a consent toggle: a fixed title, two LiveData booleans for value and active, and a
 * click listener, all held as passed.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class ConsentValue {
    private final String title;
    private final MutableLiveData<Boolean> active;
    private final MutableLiveData<Boolean> value;
    private final View.OnClickListener onClickListener;


    /**
     * The constructor takes value before active, the reverse of the field declarations; both are
     * MutableLiveData<Boolean>, so swapping them compiles and ties the row to the wrong flag.
     */
    public ConsentValue(String title, MutableLiveData<Boolean> value, MutableLiveData<Boolean> active, View.OnClickListener onClickListener) {
        this.title = title;
        this.value = value;
        this.active = active;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getActive() {
        return active;
    }

    public MutableLiveData<Boolean> getValue() {
        return value;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
