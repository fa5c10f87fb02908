/*
 * Marks the FILTER_DETAIL_HEADER_FRANCHISE row, a typed element with no value and no action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFilterDetailFranchiseHeader extends AdapterDataGenericElement {
    public AdapterDataFilterDetailFranchiseHeader() {
        super(AdapterDataElementType.FILTER_DETAIL_HEADER_FRANCHISE);
    }
}
