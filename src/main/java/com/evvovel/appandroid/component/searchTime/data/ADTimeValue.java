/*
 * Data for one time-option row: the label shown on its button, a colour value, and a LiveData of
 * the selected label that the row writes on click and observes to set its toggle state.
 */
package com.evvovel.appandroid.component.searchTime.data;

import androidx.lifecycle.MutableLiveData;

public class ADTimeValue {
    private final String title;
    private final MutableLiveData<String> selected;
    private final int defaultColor;

    public ADTimeValue(String title, int defaultColor, MutableLiveData<String> selected) {
        this.title = title;
        this.defaultColor = defaultColor;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<String> getSelected() {
        return selected;
    }

    public int getDefaultColor() {
        return defaultColor;
    }
}
