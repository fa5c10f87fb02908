/*
 * Gson maps the review's id and body from JSON fields of the same names; both stay null when
 * absent.
 */
package com.evvovel.common.model.appointments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Written review of a booking.
 */
public class Review {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("body")
    @Expose
    private String body;

    public Integer getId() {
        return id;
    }

    public String getBody() {
        return body;
    }
}
