/*
 * Immutable triple of title, edit text and separator views; it is the value type of the click
 * listener in EditTextTransitionValue, so a handler receives all three views at once.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

public class EditTextTransitionReturnValue {
    private final View title;
    private final View editText;
    private final View separator;

    public View getTitle() {
        return title;
    }

    public View getEditText() {
        return editText;
    }

    public View getSeparator() {
        return separator;
    }

    public EditTextTransitionReturnValue(View title, View editText, View separator) {
        this.title = title;
        this.editText = editText;
        this.separator = separator;
    }
}
