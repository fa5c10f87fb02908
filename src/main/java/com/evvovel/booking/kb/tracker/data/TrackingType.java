package com.evvovel.booking.kb.tracker.data;

/**
 * Kind of a history entry: a search, a venue opened on its own, or a venue opened from a search.
 */
public enum TrackingType {
    SEARCH,
    VENUE,
    VENUE_SEARCH
}
