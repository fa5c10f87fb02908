/*
 * Stores a click listener as the value of a LOGIN_EMAIL element, keyed by the static mKey string.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import android.view.View;

public class AdapterDataLoginEmail extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    private static String mKey = "LOGIN_EMAIL";

    public AdapterDataLoginEmail(View.OnClickListener listener) {
        super(AdapterDataElementType.LOGIN_EMAIL.ordinal(), mKey, listener);
    }
}
