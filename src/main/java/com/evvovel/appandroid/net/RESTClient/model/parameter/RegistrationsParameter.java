/*
 * Builds the user part of a sign-up call in one of two shapes: an email, name, phone and password
 * registration, or a Facebook-token registration. Each outer constructor creates one nested user
 * value and stores it, and getUser hands that value back; the outer object holds nothing else.
 * Fields belonging to the shape that was not chosen stay null, so the two shapes can be told apart
 * by which fields are set. One marketing flag fans out to three per-channel marketing flags, while
 * the three general notification flags start true.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class RegistrationsParameter {
    /**
     * Set by both constructors and never replaced, so getUser does not return null for an object
     * built through them.
     */
    private RegistrationsUserParameter user;

    public RegistrationsUserParameter getUser() {
        return user;
    }

    public RegistrationsParameter(String email, String first_name, String last_name, String phone, String password, boolean shouldReceiveMarketing, boolean profilationAccepted) {
        user = new RegistrationsUserParameter(email, first_name, last_name, phone, password, shouldReceiveMarketing, profilationAccepted);
    }

    public RegistrationsParameter(String facebook_token, boolean shouldReceiveMarketing, boolean profilationAccepted) {
        user = new RegistrationsUserParameter(facebook_token, shouldReceiveMarketing, profilationAccepted);
    }

    /**
     * An inner, not static, class, so each instance is tied to the outer parameter object that
     * created it; only the outer constructors create it.
     */
    private class RegistrationsUserParameter {
        private String email;
        private String first_name;
        private String last_name;
        private String phone;
        private String password;
        private Boolean should_receive_marketing_push_notifications;
        private Boolean should_receive_marketing_sms_notifications;
        private Boolean should_receive_marketing_email_notifications;
        /**
         * These three start true, and no constructor or setter changes them, so every registration
         * carries true for push, SMS and email notifications whichever constructor is used.
         */
        private Boolean should_receive_push_notifications = true;
        private Boolean should_receive_sms_notifications = true;
        private Boolean should_receive_email_notifications = true;

        private String facebook_token;
        private Boolean profilation_accepted;

        /**
         * Email path: facebook_token stays null. Passing shouldReceiveMarketing false gives false
         * for all three marketing channels; the channels cannot be chosen one by one.
         */
        public RegistrationsUserParameter(String email, String first_name, String last_name, String phone, String password, boolean shouldReceiveMarketing, boolean profilationAccepted) {
            this.email = email;
            this.first_name = first_name;
            this.last_name = last_name;
            this.phone = phone;
            this.password = password;
            this.should_receive_marketing_push_notifications = shouldReceiveMarketing;
            this.should_receive_marketing_sms_notifications = shouldReceiveMarketing;
            this.should_receive_marketing_email_notifications = shouldReceiveMarketing;
            this.profilation_accepted = profilationAccepted;
        }

        /**
         * Token path: email, names, phone and password stay null, and the same single marketing
         * flag is copied to push, SMS and email marketing.
         */
        public RegistrationsUserParameter(String facebook_token, boolean shouldReceiveMarketing, boolean profilationAccepted) {
            this.facebook_token = facebook_token;
            this.should_receive_marketing_push_notifications = shouldReceiveMarketing;
            this.should_receive_marketing_sms_notifications = shouldReceiveMarketing;
            this.should_receive_marketing_email_notifications = shouldReceiveMarketing;
            this.profilation_accepted = profilationAccepted;
        }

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

        public String getPassword() {
            return password;
        }

        public String getFacebook_token() {
            return facebook_token;
        }

        public Boolean getShould_receive_marketing_push_notifications() {
            return should_receive_marketing_push_notifications;
        }

        public Boolean getShould_receive_marketing_sms_notifications() {
            return should_receive_marketing_sms_notifications;
        }

        public Boolean getShould_receive_marketing_email_notifications() {
            return should_receive_marketing_email_notifications;
        }

        public Boolean getShould_receive_push_notifications() {
            return should_receive_push_notifications;
        }

        public Boolean getShould_receive_sms_notifications() {
            return should_receive_sms_notifications;
        }

        public Boolean getShould_receive_email_notifications() {
            return should_receive_email_notifications;
        }

        public Boolean getProfilation_accepted() {
            return profilation_accepted;
        }
    }
}
