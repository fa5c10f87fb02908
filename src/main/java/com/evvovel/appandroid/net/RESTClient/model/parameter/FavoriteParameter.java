/*
 * Wraps one venue id, stored as given and possibly null.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class FavoriteParameter {
    private Integer venue_id;

    public FavoriteParameter(Integer venue_id) {
        this.venue_id = venue_id;
    }

    public Integer getVenue_id() {
        return venue_id;
    }
}
