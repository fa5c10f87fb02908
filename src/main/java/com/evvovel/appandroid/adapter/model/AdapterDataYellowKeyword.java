/*
 * Wraps a keyword string as a YELLOW_KEYWORD element keyed by its class name; the one-argument
 * constructor passes a null action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataYellowKeyword extends AdapterDataGenericElementWithValue<String> {

    public AdapterDataYellowKeyword(String value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.YELLOW_KEYWORD, action, "AdapterDataYellowKeyword", value);
    }

    public AdapterDataYellowKeyword(String value) {
        this(value, null);
    }
}
