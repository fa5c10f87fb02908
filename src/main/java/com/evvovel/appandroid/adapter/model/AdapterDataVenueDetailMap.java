/*
 * Wraps a venue result as a map element whose built-in action asks the handler to open a map at
 * the venue's latitude and longitude.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

public class AdapterDataVenueDetailMap extends AdapterDataGenericElementWithValue<SingleVenueResult> {

    private static String mKey = "VENUE_DETAIL_MAP";

    public AdapterDataVenueDetailMap(SingleVenueResult value) {
        super(AdapterDataElementType.VENUE_DETAIL_MAP, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement data) {
                // The callback receives the element as its base type, so it casts back to read the
                // value; it must be invoked with this element, or the cast throws
                // ClassCastException.
                AdapterDataVenueDetailMap me = (AdapterDataVenueDetailMap) data;
                adapterDataActionHandler.openMap(me.getValue().getLatitude(), me.getValue().getLongitude());
                return null;
            }
        }, mKey, value);
    }
}
