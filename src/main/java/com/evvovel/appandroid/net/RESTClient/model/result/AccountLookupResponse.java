package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of account_lookup.json: whether an account has the email, so sign-in goes on with
 * its password or with sign-up.
 */
public class AccountLookupResponse {

    @SerializedName("exists")
    @Expose
    private Boolean exists;

    public Boolean getExists() {
        return exists;
    }
}
