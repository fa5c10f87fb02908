package com.evvovel.booking.support.model;

/**
 * What the booking flow is started with: the id of the venue to book.
 */
public class StartBookingParameter {
    private final String venueId;

    public StartBookingParameter(String venueId) {
        this.venueId = venueId;
    }

    public String getVenueId() {
        return venueId;
    }
}
