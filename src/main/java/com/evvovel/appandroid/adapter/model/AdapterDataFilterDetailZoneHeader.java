/*
 * Marks the FILTER_DETAIL_HEADER_ZONE row, a typed element with no value or action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFilterDetailZoneHeader extends AdapterDataGenericElement {
    public AdapterDataFilterDetailZoneHeader() {
        super(AdapterDataElementType.FILTER_DETAIL_HEADER_ZONE);
    }
}
