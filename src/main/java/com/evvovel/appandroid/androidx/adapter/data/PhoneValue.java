/*
 * Phone input row state: LiveData for the number and for its prefix held separately, a validation
 * status, a visibility flag and a focus trigger.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class PhoneValue {
    /**
     * This Status is a separate enum from EditTextValue.Status even though the constants match, so
     * a value of one type cannot be assigned to the other.
     */
    public enum Status {
        NONE,
        OK,
        KO,
    }
    private final MutableLiveData<String> value;
    private final MutableLiveData<String> value_prefix;
    private final MutableLiveData<Boolean> visible;
    private final MutableLiveData<Status> status;
    private final MutableLiveData<Boolean> focusTrigger;

    /**
     * Unlike EditTextValue, no argument gets a default here; a null visible or focusTrigger is
     * stored as null.
     */
    public PhoneValue(MutableLiveData<String> value, MutableLiveData<String> value_prefix, MutableLiveData<Status> status, MutableLiveData<Boolean> visible, MutableLiveData<Boolean> focusTrigger) {
        this.value = value;
        this.value_prefix = value_prefix;
        this.status = status;
        this.visible = visible;
        this.focusTrigger = focusTrigger;
    }

    public MutableLiveData<String> getValue() {
        return value;
    }

    public MutableLiveData<String> getValue_prefix() {
        return value_prefix;
    }

    public MutableLiveData<Status> getStatus() {
        return status;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public MutableLiveData<Boolean> getFocusTrigger() {
        return focusTrigger;
    }
}
