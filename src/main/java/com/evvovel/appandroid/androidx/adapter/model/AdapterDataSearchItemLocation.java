/*
 * Builds a clickable SEARCH_ITEM_LOCATION element keyed by that name.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.SearchItemLocationValue;

import it.matteocorradin.tsupportlibrary.adapter.utils.OnClickListenerWithValue;

public class AdapterDataSearchItemLocation extends AdapterDataGenericElementClickableWithValue<SearchItemLocationValue, SearchItemLocationValue> {

    public AdapterDataSearchItemLocation(SearchItemLocationValue value, OnClickListenerWithValue<SearchItemLocationValue> clickListener) {
        // Passes the same value both as the element value and as the click value, so the listener
        // is given the very object the element holds.
        super(AdapterDataElementType.SEARCH_ITEM_LOCATION.ordinal(), "SEARCH_ITEM_LOCATION", value, clickListener, value);
    }

}
