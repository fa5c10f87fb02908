/*
 * The same location element as its parent but typed SEARCH_ITEM_LOCATION_HORIZONTAL. It goes
 * through the parent's package-private constructor that takes a type, and key, value, action and
 * range are handled identically.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.data.utils.Range;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

import java.util.List;

public class AdapterDataSearchItemLocationHorizontal extends AdapterDataSearchItemLocation {

    public AdapterDataSearchItemLocationHorizontal(AvailableAreasCallResult result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, List<Range> range){
        super(AdapterDataElementType.SEARCH_ITEM_LOCATION_HORIZONTAL,result,action,range);
    }

}
