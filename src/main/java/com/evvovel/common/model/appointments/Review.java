package com.evvovel.common.model.appointments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Written review of an appointment.
 */
public class Review {

    @SerializedName("body")
    @Expose
    private String body;

    public String getBody() {
        return body;
    }
}
