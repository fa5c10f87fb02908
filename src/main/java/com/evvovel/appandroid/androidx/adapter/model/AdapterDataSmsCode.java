/*
 * Holds an SmsCodeValue as an SMS_CODE element, with its key given inline as the same name.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.SmsCodeValue;

public class AdapterDataSmsCode extends AdapterDataGenericElementWithValue<SmsCodeValue> {

    public AdapterDataSmsCode(SmsCodeValue value) {
        super(AdapterDataElementType.SMS_CODE.ordinal(), "SMS_CODE", value);
    }

}
