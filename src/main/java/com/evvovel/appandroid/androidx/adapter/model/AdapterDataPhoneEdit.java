/*
 * Holds a PhoneValue as a PHONE_EDIT element, with its key given inline as the same name.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.PhoneValue;

public class AdapterDataPhoneEdit extends AdapterDataGenericElementWithValue<PhoneValue> {

    public AdapterDataPhoneEdit(PhoneValue value) {
        super(AdapterDataElementType.PHONE_EDIT.ordinal(), "PHONE_EDIT", value);
    }

}
