/*
 * Builds a VENUE_RATING_REVIEW_FILTER_CANCEL element with no value that carries only the caller's
 * action; unlike similar elements it has no constructor that supplies a null action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueReviewsFilterCancel extends AdapterDataGenericElement {

    public AdapterDataVenueReviewsFilterCancel(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_RATING_REVIEW_FILTER_CANCEL, action);
    }

}
