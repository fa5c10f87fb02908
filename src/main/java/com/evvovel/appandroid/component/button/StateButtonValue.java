/*
 * Holds everything a toggle button needs to render: title, click listener, the selected state as
 * MutableLiveData<Boolean>, and the LifecycleOwner that scopes observation. The buttons only read
 * and observe the state and never write it, so changing the selection means setting the LiveData
 * from outside.
 */
package com.evvovel.appandroid.component.button;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class StateButtonValue {
    private final String title;
    private final View.OnClickListener onClickListener;
    /**
     * Both buttons treat a null value here as unselected.
     */
    private final MutableLiveData<Boolean> state;
    private final LifecycleOwner lifecycleOwner;

    public StateButtonValue(String title, View.OnClickListener onClickListener, MutableLiveData<Boolean> state, LifecycleOwner lifecycleOwner) {
        this.title = title;
        this.onClickListener = onClickListener;
        this.state = state;
        this.lifecycleOwner = lifecycleOwner;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public MutableLiveData<Boolean> getState() {
        return state;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
