package com.evvovel.appandroid.adapter.model;

/**
 * One choice of a filter detail list and whether it is the selected one.
 */
public class AdapterDataFilterDetailValue<T> {

    private final T value;
    private boolean selected;

    public AdapterDataFilterDetailValue(T value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public T getValue() {
        return value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
