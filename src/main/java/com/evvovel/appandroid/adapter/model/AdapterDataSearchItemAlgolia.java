/*
 * Wraps an AlgoliaPlace result and its action as a SEARCH_ITEM_LOCATION_ALGOLIA element, plus an
 * optional list of Range values returned by getRange.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.data.utils.Range;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;

import java.util.List;

public class AdapterDataSearchItemAlgolia extends AdapterDataGenericElementWithValue<AlgoliaPlace> {

    private static String mKey = "SEARCH_ITEM_LOCATION_ALGOLIA";
    /**
     * Null when built with the two-argument constructor, so callers of getRange must handle that
     * case.
     */
    private List<Range> range;

    public AdapterDataSearchItemAlgolia(AlgoliaPlace result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, List<Range> range){
        super(AdapterDataElementType.SEARCH_ITEM_LOCATION_ALGOLIA, action, mKey,result);
        this.range = range;
    }

    public AdapterDataSearchItemAlgolia(AlgoliaPlace result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action){
        this(result,action,null);
    }

    public List<Range> getRange() {
        return range;
    }
}
