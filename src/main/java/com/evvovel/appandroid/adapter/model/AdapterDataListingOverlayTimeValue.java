package com.evvovel.appandroid.adapter.model;

/**
 * Time window shown in the listing overlay, as "HH:mm" texts.
 */
public class AdapterDataListingOverlayTimeValue {

    private final String from;
    private final String to;

    public AdapterDataListingOverlayTimeValue(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
