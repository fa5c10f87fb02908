/*
 * Wraps a pair of a rating bar value and a Boolean as a VENUE_RATING_BAR element, and keeps a
 * Boolean-typed change listener that callers read through the getter.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataVenueRatingBar extends AdapterDataGenericElementWithValue<TwoValues<AdapterDataVenueRatingBarValue, Boolean>> {

    private static String mKey = "AdapterDataVenueRatingBar";
    private AdapterDataValueChangeListener<Boolean> changeListener;

    public AdapterDataVenueRatingBar(TwoValues<AdapterDataVenueRatingBarValue, Boolean> value,
                                     AdapterDataValueChangeListener<Boolean> changeListener) {
        super(AdapterDataElementType.VENUE_RATING_BAR, mKey, value);
        this.changeListener = changeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
        return changeListener;
    }
}
