package com.evvovel.common.model.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an API error reply: the message to show.
 */
public class ErrorResult {

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }
}
