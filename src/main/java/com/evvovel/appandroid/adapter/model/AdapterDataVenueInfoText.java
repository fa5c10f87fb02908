/*
 * Wraps a plain text string as a VENUE_INFO_TEXT element under a fixed key, with no action.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataVenueInfoText extends AdapterDataGenericElementWithValue<String> {

    private static String mKey = "VENUE_INFO_TEXT";

    public AdapterDataVenueInfoText(String value) {
        super(AdapterDataElementType.VENUE_INFO_TEXT, mKey, value);
    }

}
