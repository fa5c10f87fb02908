package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.kb.tracker.data.TrackingData;

/**
 * Wraps tracking data as a history-search-venue element; its key string is the same one the
 * history-search element uses, so only the type tells the two apart.
 */
public class AdapterDataHistorySearchVenue extends AdapterDataGenericElementWithValue<TrackingData> {

    private static String mKey = "AdapterDataHistorySearch";

    /**
     * The callback becomes the primary action despite its parameter name; without it the element
     * has no action.
     */
    public AdapterDataHistorySearchVenue(TrackingData value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> alternateAction) {
        super(AdapterDataElementType.HISTORY_SEARCH_VENUE, alternateAction, mKey, value);
    }

    public AdapterDataHistorySearchVenue(TrackingData value) {
        super(AdapterDataElementType.HISTORY_SEARCH_VENUE, mKey, value);
    }

}
