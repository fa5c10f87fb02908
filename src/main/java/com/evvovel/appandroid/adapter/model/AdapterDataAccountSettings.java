/*
 * Account setting element holding one Boolean state. Besides the action callback passed to the
 * parent, it keeps a change listener, exposed by its getter, for reporting value changes. The key
 * is a fixed string shared by all instances.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataAccountSettings extends AdapterDataGenericElementWithValue<Boolean> {
    private AdapterDataValueChangeListener<Boolean> changeListener;

    public AdapterDataAccountSettings(Boolean isOn, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, AdapterDataValueChangeListener<Boolean> changeListener) {
        super(AdapterDataElementType.ACCOUNT_SETTINGS, action, "AdapterDataAccountSettings", isOn);
        this.changeListener = changeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
        return changeListener;
    }
}
