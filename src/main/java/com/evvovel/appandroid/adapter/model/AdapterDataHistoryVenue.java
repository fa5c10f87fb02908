package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.kb.tracker.data.TrackingData;

/**
 * Wraps tracking data as a history-venue element under a fixed key string.
 */
public class AdapterDataHistoryVenue extends AdapterDataGenericElementWithValue<TrackingData> {

    private static String mKey = "AdapterDataHistoryVenue";

    /**
     * The supplied callback becomes the primary action, not the alternate; the one-argument
     * constructor leaves the element with no action at all.
     */
    public AdapterDataHistoryVenue(TrackingData value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> alternateAction) {
        super(AdapterDataElementType.HISTORY_VENUE, alternateAction, mKey, value);
    }

    public AdapterDataHistoryVenue(TrackingData value) {
        super(AdapterDataElementType.HISTORY_VENUE, mKey, value);
    }

}
