/*
 * Wraps a string and Boolean pair as a PROFILATION_SELECT element and keeps a Boolean-typed change
 * listener. Unlike most elements, the key is not a fixed constant but comes from the caller, so
 * each selection can carry its own key.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterProfilationSelection extends AdapterDataGenericElementWithValue<TwoValues<String, Boolean>> {

    private AdapterDataValueChangeListener<Boolean> changeListener;

    public AdapterProfilationSelection(String keySelect, TwoValues<String, Boolean> value,
                               AdapterDataValueChangeListener<Boolean> changeListener) {
        super(AdapterDataElementType.PROFILATION_SELECT, keySelect, value);
        this.changeListener = changeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
        return changeListener;
    }
}
