/*
 * Wraps a click listener as a gift-card-activate element, with the same fixed key string for every
 * instance.
 */
package com.evvovel.appandroid.adapter.model;

import android.view.View;

public class AdapterDataGiftcardActivate extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    private static String mKey = "HOME_GIFT_CARD_ACTIVATE";

    public AdapterDataGiftcardActivate(View.OnClickListener value) {
        super(AdapterDataElementType.HOME_GIFT_CARD_ACTIVATE, mKey, value);
    }

}
