/*
 * Valueless account confirmation title element with a fixed type and no action callback.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAccountFacebookConfirmTitle extends AdapterDataGenericElement {
    public AdapterDataAccountFacebookConfirmTitle() {
        super(AdapterDataElementType.ACCOUNT_FACEBOOK_CONFIRM_TITLE);
    }
}
