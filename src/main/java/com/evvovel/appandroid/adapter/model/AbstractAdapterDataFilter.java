/*
 * Abstract base for list elements carrying a String value; the constructor forwards type, action
 * callback, key and value unchanged to the parent.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public abstract class AbstractAdapterDataFilter extends AdapterDataGenericElementWithValue<String>{
    public AbstractAdapterDataFilter(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, String value) {
        super(type, action, key, value);
    }
}
