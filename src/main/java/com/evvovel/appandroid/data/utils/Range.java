package com.evvovel.appandroid.data.utils;

/**
 * Character range [start, end) of a text, e.g. where a search query matches a name.
 */
public class Range {

    private final int start;
    private final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
