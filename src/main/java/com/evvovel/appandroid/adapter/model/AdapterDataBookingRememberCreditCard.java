/*
 * BOOKING_CREDIT_CARD_REMEMBER element with a Boolean value; the caller's secure string goes where
 * sibling elements pass their fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingRememberCreditCard extends AdapterDataGenericElementWithValue<Boolean> {
    public AdapterDataBookingRememberCreditCard(String secure, Boolean value) {
        super(AdapterDataElementType.BOOKING_CREDIT_CARD_REMEMBER, secure, value);
    }
}
