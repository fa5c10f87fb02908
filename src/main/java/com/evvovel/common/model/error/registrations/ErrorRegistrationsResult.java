package com.evvovel.common.model.error.registrations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Body of a registration or profile error reply, as the app's own ErrorRegistrationsResult reads
 * it: "errors" holds the list of messages per form field (email, first_name, phone, ...). No
 * caller reads it yet.
 */
public class ErrorRegistrationsResult {

    @SerializedName("errors")
    @Expose
    private Map<String, List<String>> errors;
}
