/*
 * Holds an EditTextTransitionValue under the EDIT_TEXT_TRANSITION_PASSIVE ordinal and key, the
 * counterpart of the active variant with the same value type.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.EditTextTransitionValue;

public class AdapterDataEditTextTransitionPassive extends AdapterDataGenericElementWithValue<EditTextTransitionValue> {

    public AdapterDataEditTextTransitionPassive(EditTextTransitionValue value) {
        super(AdapterDataElementType.EDIT_TEXT_TRANSITION_PASSIVE.ordinal(), "EDIT_TEXT_TRANSITION_PASSIVE", value);
    }

}
