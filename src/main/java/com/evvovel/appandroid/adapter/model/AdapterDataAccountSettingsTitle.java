/*
 * Account settings section title element whose String value is the title text, stored under a
 * fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataAccountSettingsTitle extends AdapterDataGenericElementWithValue<String> {

    public AdapterDataAccountSettingsTitle(String title) {
        super(AdapterDataElementType.ACCOUNT_SETTINGS_TITLE, "AdapterDataAccountSettingsTitle", title);
    }
}
