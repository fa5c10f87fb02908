/*
 * Holds an AlreadyUsedPhoneValue under the ALREADY_USED_PHONE ordinal and key, starting with no
 * error, not required and no equal key.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.AlreadyUsedPhoneValue;

public class AdapterDataAlreadyUsedPhone extends AdapterDataGenericElementWithValue<AlreadyUsedPhoneValue> {

    private static String mKey = "ALREADY_USED_PHONE";

    public AdapterDataAlreadyUsedPhone(AlreadyUsedPhoneValue value) {
        super(AdapterDataElementType.ALREADY_USED_PHONE.ordinal(), mKey, value);
    }

}
