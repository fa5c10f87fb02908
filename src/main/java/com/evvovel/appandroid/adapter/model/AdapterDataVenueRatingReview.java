/*
 * Wraps one review's data as a VENUE_RATING_REVIEW element, passing a null action explicitly so no
 * action is attached.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataVenueRatingReview extends AdapterDataGenericElementWithValue<AdapterDataVenueRatingReviewValue> {

    private static String mKey = "VENUE_RATING_FILTER";

    public AdapterDataVenueRatingReview(AdapterDataVenueRatingReviewValue value) {
        super(AdapterDataElementType.VENUE_RATING_REVIEW, null, mKey, value);
    }
}
