/*
 * Posts a new review nested under the field review, as a booking token and a body. Only the
 * constructor can fill the nested object, because the wrapper class is private and offers only
 * getters.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class NewReviewsPostParameter {
    private NewReviewsWrapParameter review;

    // region getters e setters
    public NewReviewsWrapParameter getReview() {
        return review;
    }
    // endregion

    // region costruttori
    public NewReviewsPostParameter(String bookingToken, String body){
        // The wrapper is created at once from both arguments, so getReview never returns null
        // after construction.
        review = new NewReviewsWrapParameter(bookingToken, body);
    }
    // endregion

    // region classe interna
    private class NewReviewsWrapParameter{
        private String booking_token;
        private String body;

        private NewReviewsWrapParameter(String booking_token, String body) {
            this.booking_token = booking_token;
            this.body = body;
        }

        public String getBooking_token() {
            return booking_token;
        }

        public String getBody() {
            return body;
        }
    }
    // endregion
}
