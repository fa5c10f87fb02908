/*
 * SMS code input state: LiveData for the entered code, its visibility and a focus trigger, each
 * stored as given.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class SmsCodeValue {
    private final MutableLiveData<String> value;
    private final MutableLiveData<Boolean> visible;
    private final MutableLiveData<Boolean> focusTrigger;

    /**
     * No defaults are applied, so a null visible or focusTrigger stays null, unlike EditTextValue,
     * which creates its own visible flag when given null.
     */
    public SmsCodeValue(MutableLiveData<String> value, MutableLiveData<Boolean> visible, MutableLiveData<Boolean> focusTrigger) {
        this.value = value;
        this.visible = visible;
        this.focusTrigger = focusTrigger;
    }

    public MutableLiveData<String> getValue() {
        return value;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public MutableLiveData<Boolean> getFocusTrigger() {
        return focusTrigger;
    }
}
