/*
 * Pairs a row title with a Boolean LiveData. The reference is stored as given, so a value set by
 * either the creator or the row reaches every observer of that LiveData.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class TextWrongValue {

    private final String title;
    private final MutableLiveData<Boolean> value;

    public TextWrongValue(String text, MutableLiveData<Boolean> value) {
        this.title = text;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getValue() {
        return value;
    }
}
