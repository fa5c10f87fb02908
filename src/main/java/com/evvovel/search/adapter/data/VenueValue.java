/*
 * Holds one venue row: the venue, the query it was found with and the row's click listener, all
 * fixed at construction.
 */
package com.evvovel.search.adapter.data;

import android.view.View;

import com.evvovel.common.model.venues.VenuesCallVenue;

public class VenueValue {

    private final VenuesCallVenue venue;

    private final View.OnClickListener onClickListener;

    private final String query;

    public VenueValue(String query, VenuesCallVenue venue, View.OnClickListener onClickListener) {
        this.query = query;
        this.venue = venue;
        this.onClickListener = onClickListener;
    }

    public VenuesCallVenue getVenue() {
        return venue;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getQuery() {
        return query;
    }
}
