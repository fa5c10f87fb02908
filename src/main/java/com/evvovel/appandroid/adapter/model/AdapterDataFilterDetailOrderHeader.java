/*
 * Marks the FILTER_DETAIL_HEADER_ORDER row, a typed element with no value and no action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFilterDetailOrderHeader extends AdapterDataGenericElement {
    public AdapterDataFilterDetailOrderHeader() {
        super(AdapterDataElementType.FILTER_DETAIL_HEADER_ORDER);
    }
}
