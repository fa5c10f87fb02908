/*
 * Stores a click listener as the value of a HERE_LOCATION element, keyed by that same name.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import android.view.View;

public class AdapterDataHereLocation extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    public AdapterDataHereLocation(View.OnClickListener clickListener) {
        super(AdapterDataElementType.HERE_LOCATION.ordinal(), "HERE_LOCATION", clickListener);
    }

}
