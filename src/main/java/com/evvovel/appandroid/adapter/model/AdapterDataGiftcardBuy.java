/*
 * Wraps a click listener as a gift-card-buy element, with one fixed key shared by every instance.
 */
package com.evvovel.appandroid.adapter.model;

import android.view.View;

public class AdapterDataGiftcardBuy extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    private static String mKey = "HOME_GIFT_CARD_BUY";

    public AdapterDataGiftcardBuy(View.OnClickListener value) {
        super(AdapterDataElementType.HOME_GIFT_CARD_BUY, mKey, value);
    }

}
