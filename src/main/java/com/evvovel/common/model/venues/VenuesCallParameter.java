package com.evvovel.common.model.venues;

/**
 * Body of POST venues.json for a text search, with the same fields and fixed values as the
 * app's own VenuesCallParameter text query.
 */
public class VenuesCallParameter {

    private String search;
    private Integer per_page;
    private Boolean bookable = true;
    private Integer with_best_prices = 3;
    private Boolean include_multi_booking_enabled = true;

    public VenuesCallParameter(String search, Integer per_page) {
        this.search = search;
        this.per_page = per_page;
    }
}
