package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Wraps a venues call result as a map element with the caller's action, under the key string "MAP"
 * shared by every instance.
 */
public class AdapterDataNearVenueMap extends AdapterDataGenericElementWithValue<VenuesCallResult> {

    private static String mKey = "MAP";

    public AdapterDataNearVenueMap(VenuesCallResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.MAP, action, mKey, value);
    }

}
