/*
 * Wraps an AlreadyUsedEmailValue as a list element whose type is the ALREADY_USED_EMAIL ordinal
 * and whose key is the fixed string ALREADY_USED_EMAIL.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.AlreadyUsedEmailValue;

public class AdapterDataAlreadyUsedEmail extends AdapterDataGenericElementWithValue<AlreadyUsedEmailValue> {

    private static String mKey = "ALREADY_USED_EMAIL";

    public AdapterDataAlreadyUsedEmail(AlreadyUsedEmailValue value) {
        super(AdapterDataElementType.ALREADY_USED_EMAIL.ordinal(), mKey, value);
    }
}
