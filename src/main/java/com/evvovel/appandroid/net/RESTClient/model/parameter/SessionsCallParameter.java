/*
 * Holds the credentials for a session call in one of two shapes, email with password or a Facebook
 * token, wrapped in a nested user value that the matching constructor creates; the fields of the
 * other shape stay null.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class SessionsCallParameter {

    private SessionCallUserParameter user;

    public SessionCallUserParameter getUser() {
        return user;
    }

    public SessionsCallParameter(String email, String password) {
        user = new SessionCallUserParameter(email, password);
    }

    public SessionsCallParameter(String facebook_token) {
        user = new SessionCallUserParameter(facebook_token);
    }

    /**
     * Its constructors are private, but the outer class can still call them, and nothing else
     * creates this type.
     */
    private class SessionCallUserParameter {
        private String email;
        private String password;
        private String facebook_token;

        private SessionCallUserParameter(String email, String password) {
            this.email = email;
            this.password = password;
        }

        private SessionCallUserParameter(String facebook_token) {
            this.facebook_token = facebook_token;
        }

        public String getPassword() {
            return password;
        }

        public String getEmail() {
            return email;
        }

        public String getFacebook_token() {
            return facebook_token;
        }
    }

}
