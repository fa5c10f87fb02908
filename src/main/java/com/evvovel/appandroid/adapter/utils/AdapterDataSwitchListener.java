package com.evvovel.appandroid.adapter.utils;

import android.widget.CompoundButton;

import com.evvovel.appandroid.adapter.model.AdapterDataGenericElementWithValue;

/**
 * Listener of one switch holder. It writes the checked state into the row it is bound to, then
 * tells the delegate, if any.
 */
public class AdapterDataSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Told after the row's value has been updated.
     */
    public interface AdapterDataSwitchListenerDelegate {
        void onCheckedChanged(boolean isChecked);
    }

    private AdapterDataGenericElementWithValue<Boolean> element;
    private AdapterDataSwitchListenerDelegate delegate;

    public void updateElement(AdapterDataGenericElementWithValue<Boolean> element) {
        this.element = element;
    }

    public void setDelegate(AdapterDataSwitchListenerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (element != null) {
            element.setValue(isChecked);
        }
        if (delegate != null) {
            delegate.onCheckedChanged(isChecked);
        }
    }
}
