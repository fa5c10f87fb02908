package com.evvovel.appandroid.net.RESTClient.model.parameter;

/**
 * Carries only a rating. The rating is a boxed Integer, so it can be null.
 */
public class AppointmentRatingsModifyParameter {
    private Integer rating;

    // region costruttori
    public AppointmentRatingsModifyParameter(Integer rating) {
        this.rating = rating;
    }
    // endregion

    // region getters e setters
    public Integer getRating() {
        return rating;
    }
    // endregion
}
