/*
 * Pairs a review count with an average rating and wraps them as one VENUE_DETAIL_RATING element
 * with an action supplied by the caller.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueDetailRating extends AdapterDataGenericElementWithValue<AdapterDataVenueDetailRating.AdapterDataVenueDetailRatingValue> {

    /**
     * Immutable holder for the two numbers the element carries; it has only a constructor and
     * getters.
     */
    public static class AdapterDataVenueDetailRatingValue {

        private int reviewsCount;
        /**
         * Boxed Double, so unlike the primitive reviewsCount it can be null.
         */
        private Double averageRating;

        public AdapterDataVenueDetailRatingValue(int reviewsCount, Double averageRating) {
            this.reviewsCount = reviewsCount;
            this.averageRating = averageRating;
        }

        public int getReviewsCount() {
            return reviewsCount;
        }

        public Double getAverageRating() {
            return averageRating;
        }

    }

    private static String mKey = "VENUE_DETAIL_RATING";

    public AdapterDataVenueDetailRating(AdapterDataVenueDetailRatingValue value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_DETAIL_RATING, action, mKey, value);
    }
}
