/*
 * Holds a TwoActiveValue under the PHONE_VERIFY_REQUEST ordinal and the static mKey, with error
 * and required flags off and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.TwoActiveValue;

public class AdapterDataPhoneVerifyRequest extends AdapterDataGenericElementWithValue<TwoActiveValue> {

    private static String mKey = "PHONE_VERIFY_REQUEST";

    public AdapterDataPhoneVerifyRequest(TwoActiveValue value) {
        super(AdapterDataElementType.PHONE_VERIFY_REQUEST.ordinal(), mKey, value);
    }

}
