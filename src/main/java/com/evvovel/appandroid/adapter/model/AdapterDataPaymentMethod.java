/*
 * Wraps a Boolean as a list element. The type is PAYMENT_METHOD_INFO_PAGE when infoPage is true
 * and PAYMENT_METHOD otherwise, which the one-argument constructor always picks.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataPaymentMethod extends AdapterDataGenericElementWithValue<Boolean> {

	private static String mKey = "AdapterDataPaymentMethod";

    public AdapterDataPaymentMethod(Boolean valueId, boolean infoPage) {
        super(infoPage ? AdapterDataElementType.PAYMENT_METHOD_INFO_PAGE : AdapterDataElementType.PAYMENT_METHOD, mKey, valueId);
    }

	public AdapterDataPaymentMethod(Boolean valueId) {
		this(valueId, false);
	}
}
