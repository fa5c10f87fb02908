package com.evvovel.common.model.appointments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A booking of the user (GET account/appointments.json): its venue, date, the appointments
 * and the token to cancel it. time is "past", "today" or "future".
 */
public class AppointmentsResult {

    @SerializedName("venue_id")
    @Expose
    private Integer venueId;
    @SerializedName("venue")
    @Expose
    private Venue venue;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("booking_token")
    @Expose
    private String bookingToken;
    @SerializedName("appointments")
    @Expose
    private List<Appointment> appointments;
    /**
     * Null while the booking has no review.
     */
    @SerializedName("review")
    @Expose
    private Review review;

    public Integer getVenueId() {
        return venueId;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getBookingToken() {
        return bookingToken;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public Review getReview() {
        return review;
    }
}
