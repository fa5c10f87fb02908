/*
 * Adds a typed value and a string key to the base list element, plus an error flag, a required
 * flag and an equal key. Every constructor ends in the eight-argument one. Arguments that are left
 * out default to null for the actions and the equal key, and to false for both flags. The value
 * and both flags can change after construction; the key and equal key have getters only and stay
 * as first given.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataGenericElementWithValue<T> extends AdapterDataGenericElement {

    private boolean hasError;
    private boolean isRequired;
    private String equalKey;
    private String key;
    private T value;

    /**
     * Only constructor that reaches the base class and assigns every field, so any new field has
     * to be set here.
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> alternateAction, String key, T value, boolean hasError, boolean isRequired, String equalKey) {
        super(elementType, action, alternateAction);
        this.hasError = hasError;
        this.isRequired = isRequired;
        this.equalKey = equalKey;
        this.key = key;
        this.value = value;
    }

    /**
     * Same as the full constructor but with a null alternate action.
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, T value, boolean hasError, boolean isRequired, String equalKey) {
        this(elementType, action, null, key, value, hasError, isRequired, equalKey);
    }

    /**
     * Defaults to not in error, not required and no equal key; it chains through the previous
     * overload, so the alternate action is null too.
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, T value) {
        this(elementType, action, key, value, false, false, null);
    }

    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action,
                                              InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> alternateAction, String key, T value) {
        this(elementType, action, alternateAction, key, value, false, false, null);
    }

    /**
     * Keeps hasError false while the caller chooses the required flag and the equal key.
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, T value, boolean isRequired, String equalKey) {
        this(elementType, action, key, value, false, isRequired, equalKey);
    }

    /**
     * Element without any action; for example (type, "k", v, true, null) reaches the full
     * constructor as (type, null, null, "k", v, false, true, null).
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, String key, T value, boolean isRequired, String equalKey) {
        this(elementType, null, key, value, isRequired, equalKey);
    }

    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, String key, T value, boolean isRequired) {
        this(elementType, null, key, value, isRequired, null);
    }

    /**
     * Plain element with no actions, no error, not required and no equal key, reached through the
     * four-argument overload.
     */
    public AdapterDataGenericElementWithValue(AdapterDataElementType elementType, String key, T value) {
        this(elementType, null, key, value);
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
