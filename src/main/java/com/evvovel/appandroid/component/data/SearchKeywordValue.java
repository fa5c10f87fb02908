/*
 * Pairs a display text with a value of any type; only the text has a getter.
 */
package com.evvovel.appandroid.component.data;

public class SearchKeywordValue<T> {

    private String text;
    private T value;

    public SearchKeywordValue(String t, T v) {
        text = t;
        value = v;
    }

    public String getText() {
        return text;
    }
}
