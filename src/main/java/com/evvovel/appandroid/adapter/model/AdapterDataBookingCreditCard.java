/*
 * Adapter element of type BOOKING_CREDIT_CARD pairing an available card with a Boolean flag, plus
 * a listener for Boolean changes on that card.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.AvailableCreditCard;

public class AdapterDataBookingCreditCard extends AdapterDataGenericElementWithValue<TwoValues<AvailableCreditCard, Boolean>> {
    private static String mKey = "AdapterDataBookingCreditCard";
    /**
     * Assigned only in the constructor and exposed through getChangeListener, so Boolean changes
     * for this card can reach the code that created the element.
     */
    private AdapterDataValueChangeListener<Boolean> changeListener;

    public AdapterDataBookingCreditCard(TwoValues<AvailableCreditCard, Boolean> value, AdapterDataValueChangeListener<Boolean> changeListener) {
        super(AdapterDataElementType.BOOKING_CREDIT_CARD, mKey, value);
        this.changeListener = changeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
        return changeListener;
    }
}
