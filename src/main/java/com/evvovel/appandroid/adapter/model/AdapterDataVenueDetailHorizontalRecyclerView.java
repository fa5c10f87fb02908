/*
 * Extends the horizontal list element with a title string and fixes its element type to
 * VENUE_DETAIL_HORIZONTAL_RECYCLER_VIEW; the handler, child list and individual flag go straight
 * to the parent.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataVenueDetailHorizontalRecyclerView extends AdapterDataHorizontalRecyclerView {

    private String title;

    public AdapterDataVenueDetailHorizontalRecyclerView(AdapterDataActionHandler handler, List<AdapterDataGenericElement> list, boolean individual, String title) {
        super(AdapterDataElementType.VENUE_DETAIL_HORIZONTAL_RECYCLER_VIEW, handler, list, individual);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
