/*
 * Plain holder for one rating bar row, with two strings and a boxed Integer percentage, all set
 * once in the constructor and read through getters.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataVenueRatingBarValue {

    private String number;
    private String value;
    /**
     * Boxed, so it may be null, and it is stored without any range check.
     */
    private Integer percentage;

    public AdapterDataVenueRatingBarValue(String number,
                                          String value,
                                          Integer percentage) {
        this.number = number;
        this.value = value;
        this.percentage = percentage;
    }

    public String getNumber() {
        return number;
    }

    public String getValue() {
        return value;
    }

    public Integer getPercentage() {
        return percentage;
    }
}
