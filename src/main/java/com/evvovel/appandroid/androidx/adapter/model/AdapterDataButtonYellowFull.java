/*
 * Carries a click listener as the value of a BUTTON_YELLOW_FULL element, keyed by the static mKey,
 * so getValue returns the handler.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import android.view.View;

public class AdapterDataButtonYellowFull extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    private static String mKey = "BUTTON_YELLOW_FULL";

    public AdapterDataButtonYellowFull(View.OnClickListener onClickListener) {
        super(AdapterDataElementType.BUTTON_YELLOW_FULL.ordinal(), mKey, onClickListener);
    }

}
