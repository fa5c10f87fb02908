package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class PasswordParameter {
    private PasswordParameterValue user;

    // region getters e setters
    public PasswordParameterValue getUser() {
        return user;
    }
    // endregion

    // region costruttori
    public PasswordParameter(String email){
        user = new PasswordParameterValue(email);
    }
    // endregion

    // region classe di supporto
    public static class PasswordParameterValue{
        private String email;

        public PasswordParameterValue(String email) {
            this.email = email;
        }

        // region getters e setters
        public String getEmail() {
            return email;
        }
        // endregion
    }
    // endregion
}
