package com.evvovel.common.model.appointments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One treatment of a booking. state is one of "booked", "confirmed", "completed", "missed",
 * "canceled"; dates are "yyyy-MM-dd" and times "HH:mm".
 */
public class Appointment {

    /**
     * The states in order; every state up to MISSED belongs to a booking that took or takes place.
     */
    private static final String[] STATES = {"booked", "confirmed", "completed", "missed", "canceled"};
    public static final int COMPLETED = 2;
    public static final int MISSED = 3;

    /**
     * Also the id its rating is kept under: one rating an appointment.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("venue")
    @Expose
    private Venue_ venue;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("time_datepart")
    @Expose
    private String timeDatepart;
    @SerializedName("formatted_start_time")
    @Expose
    private String formattedStartTime;
    @SerializedName("formatted_end_time")
    @Expose
    private String formattedEndTime;

    public Integer getId() {
        return id;
    }

    public Data getData() {
        return data;
    }

    public Venue_ getVenue() {
        return venue;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTimeDatepart() {
        return timeDatepart;
    }

    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    public String getFormattedEndTime() {
        return formattedEndTime;
    }

    /**
     * Position of the state in STATES; an unknown state sorts after all of them.
     */
    public int getStateAsInt() {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i].equalsIgnoreCase(state)) {
                return i;
            }
        }
        return STATES.length;
    }
}
