package com.evvovel.appandroid.androidx.adapter.model;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * Base for keyed adapter rows with a value of type T plus validation flags; key and equalKey have
 * no setters, while value and both flags stay mutable.
 */
abstract public class AdapterDataGenericElementWithValue<T> extends AdapterDataGenericElement {

    //Key to identify single adapter data elements
    private String key;
    //If not null, the element must be equal to the corresponding one having key = equalKey to be valid
    private String equalKey;
    //True if needs to be filled and has failed validation
    private boolean hasError, isRequired;
    //Generic element which contains element values (text, active..)
    private T value;

    public AdapterDataGenericElementWithValue(int elementType, String key, T value, boolean hasError, boolean isRequired, String equalKey) {
        super(elementType);
        this.hasError = hasError;
        this.isRequired = isRequired;
        this.equalKey = equalKey;
        this.key = key;
        this.value = value;
    }

    public AdapterDataGenericElementWithValue(int elementType, String key, T value) {
        // Short form: hasError and isRequired are false and equalKey is null, so no equality match
        // is required.
        this(elementType, key, value, false, false, null);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean getHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean required) {
        isRequired = required;
    }

    public String getKey() {
        return key;
    }

    public String getEqualKey() {
        return equalKey;
    }

}
