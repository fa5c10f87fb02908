/*
 * Holds three strings, one each for the title, edit text and separator, matching field by field
 * the view triple in EditTextTransitionReturnValue.
 */
package com.evvovel.appandroid.androidx.adapter.data;

public class EditTextTransitionNameValue {
    private final String title;
    private final String editText;
    private final String separator;

    public String getTitle() {
        return title;
    }

    public String getEditText() {
        return editText;
    }

    public String getSeparator() {
        return separator;
    }

    public EditTextTransitionNameValue(String title, String editText, String separator) {
        this.title = title;
        this.editText = editText;
        this.separator = separator;
    }
}
