package com.evvovel.auth.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A login as the server answers it: the token to send in the Authorization header and the user
 * it belongs to.
 */
public class SessionsResult {

    @SerializedName("auth_token")
    @Expose
    private String authToken;
    @SerializedName("user")
    @Expose
    private User user;

    public String getAuthToken() {
        return authToken;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("first_name")
        @Expose
        private String firstName;

        public Integer getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }
    }
}
