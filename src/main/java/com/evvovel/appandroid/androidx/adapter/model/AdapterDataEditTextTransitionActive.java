/*
 * Holds an EditTextTransitionValue under the EDIT_TEXT_TRANSITION_ACTIVE ordinal and key; the
 * passive variant shares this value type and differs only in type and key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.EditTextTransitionValue;

public class AdapterDataEditTextTransitionActive extends AdapterDataGenericElementWithValue<EditTextTransitionValue> {

    public AdapterDataEditTextTransitionActive(EditTextTransitionValue value) {
        super(AdapterDataElementType.EDIT_TEXT_TRANSITION_ACTIVE.ordinal(), "EDIT_TEXT_TRANSITION_ACTIVE", value);
    }

}
