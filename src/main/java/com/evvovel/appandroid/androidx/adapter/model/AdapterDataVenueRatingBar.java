/*
 * Holds a VenueRatingBarValue under the VENUE_RATING_BAR ordinal and an inline key of the same
 * name, with error and required flags off.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import com.evvovel.appandroid.androidx.adapter.data.VenueRatingBarValue;

public class AdapterDataVenueRatingBar extends AdapterDataGenericElementWithValue<VenueRatingBarValue> {

    public AdapterDataVenueRatingBar(VenueRatingBarValue value) {
        super(AdapterDataElementType.VENUE_RATING_BAR.ordinal(), "VENUE_RATING_BAR", value);
    }

}
