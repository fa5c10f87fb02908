/*
 * Marks a FILTER_SEPARATOR row that has no value and no action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFilterSeparator extends AdapterDataGenericElement {
    public AdapterDataFilterSeparator() {
        super(AdapterDataElementType.FILTER_SEPARATOR);
    }
}
