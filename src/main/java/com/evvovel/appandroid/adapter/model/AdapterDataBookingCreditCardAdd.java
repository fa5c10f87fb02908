/*
 * BOOKING_CREDIT_CARD_ADD element with no value, whose only content is an action callback taking a
 * handler and an element.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataBookingCreditCardAdd extends AdapterDataGenericElement {
    public AdapterDataBookingCreditCardAdd(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction) {
        super(AdapterDataElementType.BOOKING_CREDIT_CARD_ADD, onAction);
    }
}
