/*
 * Builds a rating for an appointment, nested one level under the field appointment_rating. The
 * constructor is the only way to fill the nested object, since the wrapper class is private and
 * exposes only getters.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class AppointmentRatingsParameter {
    private AppointmentRatingsWrapParameter appointment_rating;

    // region getters e setters
    public AppointmentRatingsWrapParameter getAppointment_rating() {
        return appointment_rating;
    }
    // endregion

    // region costruttori
    public AppointmentRatingsParameter(Integer appointmentId, Integer rating){
        // Both values go straight into a new wrapper, so the outer object is never left without
        // one. Null ids or ratings are stored as given.
        appointment_rating = new AppointmentRatingsWrapParameter(appointmentId, rating);
    }
    // endregion

    // region classe di supporto
    private class AppointmentRatingsWrapParameter{
        private Integer appointment_id;
        private Integer rating;

        private AppointmentRatingsWrapParameter(Integer appointment_id, Integer rating) {
            this.appointment_id = appointment_id;
            this.rating = rating;
        }

        public Integer getAppointment_id() {
            return appointment_id;
        }

        public Integer getRating() {
            return rating;
        }
    }
    // endregion
}
