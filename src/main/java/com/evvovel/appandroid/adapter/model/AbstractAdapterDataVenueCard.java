/*
 * Abstract base for venue card elements valued with a venue from the venues call result; the
 * constructor passes type, action, key and venue straight to the parent.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;

public abstract class AbstractAdapterDataVenueCard extends AdapterDataGenericElementWithValue<VenuesCallVenue> {

    public AbstractAdapterDataVenueCard(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, VenuesCallVenue venue) {
        super(type, action, key, venue);
    }
}
