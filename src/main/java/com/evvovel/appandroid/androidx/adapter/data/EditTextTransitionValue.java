/*
 * Wraps an EditTextValue together with an EditTextTransitionNameValue and an optional click
 * listener whose callback value is an EditTextTransitionReturnValue.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import it.matteocorradin.tsupportlibrary.adapter.utils.OnClickListenerWithValue;

public class EditTextTransitionValue {
    private final EditTextValue editTextValue;
    private final OnClickListenerWithValue<EditTextTransitionReturnValue> clickListener;
    private final EditTextTransitionNameValue transitionNameValue;

    /**
     * This two-argument form passes null for the listener, so any code reading getClickListener
     * must handle a missing listener before invoking it.
     */
    public EditTextTransitionValue(EditTextValue editTextValue, EditTextTransitionNameValue transitionNameValue){
        this(editTextValue, null, transitionNameValue);
    }

    public EditTextTransitionValue(EditTextValue editTextValue, OnClickListenerWithValue<EditTextTransitionReturnValue> clickListener, EditTextTransitionNameValue transitionNameValue) {
        this.editTextValue = editTextValue;
        this.clickListener = clickListener;
        this.transitionNameValue = transitionNameValue;
    }

    public EditTextValue getEditTextValue() {
        return editTextValue;
    }

    public OnClickListenerWithValue<EditTextTransitionReturnValue> getClickListener() {
        return clickListener;
    }

    public EditTextTransitionNameValue getTransitionNameValue() {
        return transitionNameValue;
    }
}
