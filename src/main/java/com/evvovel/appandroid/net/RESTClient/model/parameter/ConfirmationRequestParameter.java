/*
 * Builds a confirmation request in one of two shapes. One has an email and an appointments
 * confirmation token; the other has only a phone. Either way, the fields of the other shape stay
 * null.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class ConfirmationRequestParameter {
    private String email;
    private String appointments_confirmation_token;
    private String phone;

    // region costruttori
    private ConfirmationRequestParameter(String email, String appointments_confirmation_token, String phone) {
        this.email = email;
        this.appointments_confirmation_token = appointments_confirmation_token;
        this.phone = phone;
    }

    public ConfirmationRequestParameter(String email, String appointments_confirmation_token){
        // Fills the email shape. The phone stays null.
        this(email, appointments_confirmation_token, null);
    }

    /**
     * Fills the phone shape. The email and the token both stay null.
     */
    public ConfirmationRequestParameter(String phone) {
        this(null,null, phone);
    }
    // endregion

    // region getters e setters
    public String getEmail() {
        return email;
    }

    public String getAppointments_confirmation_token() {
        return appointments_confirmation_token;
    }

    public String getPhone() {
        return phone;
    }
    // endregion
}
