/*
 * Stores a click listener as the value of an element typed VENUE_RATING_REVIEW_FILTER_CANCEL; the
 * class name differs from that constant, but the key matches it.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import android.view.View;

public class AdapterDataVenueReviewsFilterCancel extends AdapterDataGenericElementWithValue<View.OnClickListener> {

    public AdapterDataVenueReviewsFilterCancel(View.OnClickListener onClickListener) {
        super(AdapterDataElementType.VENUE_RATING_REVIEW_FILTER_CANCEL.ordinal(), "VENUE_RATING_REVIEW_FILTER_CANCEL", onClickListener);
    }

}
