/*
 * Immutable holder of what GreenToggleButton needs: a label, a click listener, the shared
 * MutableLiveData<Boolean> selection state and the LifecycleOwner that bounds how long the button
 * observes it.
 */
package com.evvovel.search.component;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class StateButtonValue {

    private final String title;
    private final View.OnClickListener onClickListener;
    /**
     * The caller keeps this same LiveData; writing true or false to it recolors any button bound
     * to it.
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
