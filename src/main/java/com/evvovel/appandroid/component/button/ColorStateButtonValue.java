/*
 * Extends the toggle-button value with a default text color. LittleGreenToggleButton checks for
 * this subtype and uses the color for the title while the state is false or null.
 */
package com.evvovel.appandroid.component.button;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class ColorStateButtonValue extends StateButtonValue {

    private final int defaultColor;

    public ColorStateButtonValue(String title, View.OnClickListener onClickListener, MutableLiveData<Boolean> state, int defaultColor, LifecycleOwner lifecycleOwner) {
        super(title, onClickListener, state, lifecycleOwner);
        this.defaultColor = defaultColor;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

}
