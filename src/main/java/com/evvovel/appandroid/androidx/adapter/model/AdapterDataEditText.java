/*
 * Holds an EditTextValue as an EDIT_TEXT element; its error, required and equal-key settings start
 * as false, false and null.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.EditTextValue;

public class AdapterDataEditText extends AdapterDataGenericElementWithValue<EditTextValue> {

    public AdapterDataEditText(EditTextValue editTextValue) {
        super(AdapterDataElementType.EDIT_TEXT.ordinal(), "EDIT_TEXT", editTextValue);
    }

}
