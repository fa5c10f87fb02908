/*
 * Wraps a SearchAreaItemValue as a list element typed SEARCH_AREA_ITEM.
 * AdapterDataSearchAreaItemHorizontal carries the same value type under
 * SEARCH_AREA_ITEM_HORIZONTAL, so the element type alone picks the row.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;
import com.evvovel.search.adapter.data.SearchAreaItemValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataSearchAreaItem extends AdapterDataGenericElementWithValue<SearchAreaItemValue>{
    public AdapterDataSearchAreaItem(SearchAreaItemValue searchAreaItemValue) {
        super(AdapterDataElementClass.addADET(SearchADET.SEARCH_AREA_ITEM.getAdet()), searchAreaItemValue);
    }
}
