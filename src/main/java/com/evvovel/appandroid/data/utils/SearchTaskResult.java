/*
 * Pairs one matched value with the ranges of the query inside its name, each range running from a
 * match's start index to that index plus the query length.
 */
package com.evvovel.appandroid.data.utils;

import java.util.List;

public class SearchTaskResult<T> {
    T value;
    List<Range> highlightRanges;

    public SearchTaskResult(T value, List<Range> highlightRanges) {
        this.value = value;
        this.highlightRanges = highlightRanges;
    }

    public T getValue() {
        return value;
    }

    public List<Range> getHighlightRanges() {
        return highlightRanges;
    }
}
