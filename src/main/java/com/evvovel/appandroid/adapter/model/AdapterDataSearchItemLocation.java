/*
 * Wraps an AvailableAreasCallResult with its action and an optional Range list as a location
 * search element. The public constructors fix the type to SEARCH_ITEM_LOCATION. The
 * package-private one lets subclasses pick another type while sharing the key and the range
 * handling.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.data.utils.Range;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

import java.util.List;

public class AdapterDataSearchItemLocation extends AdapterDataGenericElementWithValue<AvailableAreasCallResult> {

    private static String mKey = "SEARCH_ITEM_LOCATION";
    private List<Range> range;

    /**
     * Package-private so that subclasses in this package, such as the horizontal variant, can pass
     * their own element type.
     */
    AdapterDataSearchItemLocation(AdapterDataElementType type, AvailableAreasCallResult result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, List<Range> range){
        super(type, action, mKey,result);
        this.range = range;
    }

    public AdapterDataSearchItemLocation(AvailableAreasCallResult result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, List<Range> range){
        this(AdapterDataElementType.SEARCH_ITEM_LOCATION,result,action,range);
    }

    public AdapterDataSearchItemLocation(AvailableAreasCallResult result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action){
        // Leaves range null, so getRange returns null for elements built this way.
        this(result,action,null);
    }

    public List<Range> getRange() {
        return range;
    }
}
