/*
 * Builds a profile update in one of three shapes, one for each constructor. The shapes are
 * personal details with notification preferences, a password change, or a profiling consent
 * answer. The fields of whichever shapes are not chosen stay null, so a single object only ever
 * carries its own group of values. Getters expose every field.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class ProfileParameter {
    // region variabili d'istanza
    private Boolean profilation_accepted;
    /**
     * Set only by the consent constructor, where it is always true. The other shapes leave it
     * null.
     */
    private Boolean profilation_requested;
    private Boolean should_receive_email_notifications;
    private Boolean should_receive_sms_notifications;
    private Boolean should_receive_push_notifications;
    private Boolean should_receive_marketing_email_notifications;
    private Boolean should_receive_marketing_sms_notifications;
    private Boolean should_receive_marketing_push_notifications;
    private String password;
    private String password_confirmation;
    private String current_password;
    private String email;
    private String first_name;
    private String last_name;
    private String phone;
    private String address;
    // endregion

    // region costruttori
    public ProfileParameter(String email, String first_name, String last_name, String phone, String address, Boolean should_receive_email_notifications, Boolean should_receive_sms_notifications, Boolean should_receive_push_notifications, Boolean should_receive_marketing_email_notifications, Boolean should_receive_marketing_sms_notifications, Boolean should_receive_marketing_push_notifications, Boolean profilation_accepted) {
        // This shape leaves password, password_confirmation, current_password and
        // profilation_requested null, even though it sets profilation_accepted.
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone = phone;
        this.address = address;
        this.should_receive_email_notifications = should_receive_email_notifications;
        this.should_receive_sms_notifications = should_receive_sms_notifications;
        this.should_receive_push_notifications = should_receive_push_notifications;
        this.should_receive_marketing_email_notifications = should_receive_marketing_email_notifications;
        this.should_receive_marketing_sms_notifications = should_receive_marketing_sms_notifications;
        this.should_receive_marketing_push_notifications = should_receive_marketing_push_notifications;
        this.profilation_accepted = profilation_accepted;
    }

    /**
     * The password shape. It sets only the three password fields, so the personal details,
     * notification flags and consent fields stay null.
     */
    public ProfileParameter(String password,String password_confirmation, String current_password){
        this.password = password;
        this.password_confirmation = password_confirmation;
        this.current_password = current_password;
    }

    public ProfileParameter(Boolean profilation_accepted){
        // May be true, false or null as passed. profilation_requested is set to true on the next
        // line whatever this value is.
        this.profilation_accepted = profilation_accepted;
        this.profilation_requested = true;
        // notification flags are outside this shape and stay null
    }
    // endregion

    // region getters e setters
    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public Boolean getShould_receive_email_notifications() {
        return should_receive_email_notifications;
    }

    public Boolean getShould_receive_sms_notifications() {
        return should_receive_sms_notifications;
    }

    public Boolean getShould_receive_push_notifications() {
        return should_receive_push_notifications;
    }

    public Boolean getShould_receive_marketing_email_notifications() {
        return should_receive_marketing_email_notifications;
    }

    public Boolean getShould_receive_marketing_sms_notifications() {
        return should_receive_marketing_sms_notifications;
    }

    public Boolean getShould_receive_marketing_push_notifications() {
        return should_receive_marketing_push_notifications;
    }

    public Boolean getProfilation_accepted() {
        return profilation_accepted;
    }

    public String getPassword() {
        return password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }

    public String getCurrent_password() {
        return current_password;
    }

    /**
     * Returns true only for objects made by the consent constructor, and null otherwise.
     */
    public Boolean getProfilation_requested() {
        return profilation_requested;
    }
    // endregion
}
