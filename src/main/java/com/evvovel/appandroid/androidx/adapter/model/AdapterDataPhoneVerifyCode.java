/*
 * Holds a PhoneVerifyCodeValue under the PHONE_VERIFY_CODE ordinal and the static mKey, with error
 * and required flags off and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.PhoneVerifyCodeValue;

public class AdapterDataPhoneVerifyCode extends AdapterDataGenericElementWithValue<PhoneVerifyCodeValue> {

    private static String mKey = "PHONE_VERIFY_CODE";

    public AdapterDataPhoneVerifyCode(PhoneVerifyCodeValue value) {
        super(AdapterDataElementType.PHONE_VERIFY_CODE.ordinal(), mKey, value);
    }

}
