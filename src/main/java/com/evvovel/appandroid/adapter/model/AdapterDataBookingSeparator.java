/*
 * Adapter element with no value, whose only content is the BOOKING_SEPARATOR type.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataBookingSeparator extends AdapterDataGenericElement {
    public AdapterDataBookingSeparator() {
        super(AdapterDataElementType.BOOKING_SEPARATOR);
    }
}
