package com.evvovel.appandroid.adapter.model;

/**
 * Holds a string as a language element, with no action and a key equal to its class name.
 */
public class AdapterDataLanguage extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "AdapterDataLanguage";

    public AdapterDataLanguage(String value) {
        super(AdapterDataElementType.LANGUAGE, mKey, value);
    }

}
