/*
 * Marks the FILTER_DETAIL_HEADER_BRAND row, a typed element with no value and no action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFilterDetailBrandHeader extends AdapterDataGenericElement {
    public AdapterDataFilterDetailBrandHeader() {
        super(AdapterDataElementType.FILTER_DETAIL_HEADER_BRAND);
    }
}
