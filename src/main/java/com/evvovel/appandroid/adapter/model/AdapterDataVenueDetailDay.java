/*
 * Wraps one TimeTable as a list element together with a today flag that is fixed for the element's
 * lifetime.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.singlevenue.TimeTable;

public class AdapterDataVenueDetailDay extends AdapterDataGenericElementWithValue<TimeTable> {

    private static String mKey = "VENUE_DETAIL_DAY";
    private final boolean isToday;

    public AdapterDataVenueDetailDay(TimeTable value, boolean isToday, boolean withPadding) {
        // withPadding picks VENUE_DETAIL_DAY_PADDING over VENUE_DETAIL_DAY, and both types share
        // the same key string; the two-argument constructor passes false here.
        super(withPadding ? AdapterDataElementType.VENUE_DETAIL_DAY_PADDING : AdapterDataElementType.VENUE_DETAIL_DAY, mKey, value);
        this.isToday = isToday;
    }

    public AdapterDataVenueDetailDay(TimeTable value, boolean isToday) {
        this(value, isToday, false);
    }

}
