package com.evvovel.appandroid.net.RESTClient.model.result;

/**
 * Response of account_lookup.json. Nothing of it is read in the app.
 */
public class AccountLookupResponse {
}
