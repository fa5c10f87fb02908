/*
 * Immutable holder for one review's data (reviewer name, date, numeric rating, treatment, review
 * text and profile picture reference), all fixed at construction and read through getters.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataVenueRatingReviewValue {

    private String name;
    /**
     * The date is kept as a String, so any formatting has to happen before construction.
     */
    private String date;
    /**
     * Boxed Integer, so a missing rating can be null, and no range is enforced here.
     */
    private Integer rating;
    private String treatment;
    private String review;
    private String profilePicture;

    public AdapterDataVenueRatingReviewValue(String name,
                                             String date,
                                             Integer rating,
                                             String treatment,
                                             String review,
                                             String profilePicture) {
        this.name = name;
        this.date = date;
        this.rating = rating;
        this.treatment = treatment;
        this.review = review;
        this.profilePicture = profilePicture;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getReview() {
        return review;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
