package com.evvovel.appandroid.adapter.model;

/**
 * Holds a string as a home-text element with no action and a fixed key.
 */
public class AdapterDataHomeText extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "HOME_TEXT";

    public AdapterDataHomeText(String value) {
        super(AdapterDataElementType.HOME_TEXT, mKey, value);
    }

}
