/*
 * Holds an ActiveValue for the LOGIN_SIGNUP_EMAIL_RECOVERY_POPUP element; the type ordinal and the
 * static mKey both use that name, and the flags start off.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.ActiveValue;

public class AdapterDataLoginSignupEmailRecoveryPopup extends AdapterDataGenericElementWithValue<ActiveValue> {

    private static String mKey = "LOGIN_SIGNUP_EMAIL_RECOVERY_POPUP";

    public AdapterDataLoginSignupEmailRecoveryPopup(ActiveValue activeValue) {
        super(AdapterDataElementType.LOGIN_SIGNUP_EMAIL_RECOVERY_POPUP.ordinal(), mKey, activeValue);
    }

}
