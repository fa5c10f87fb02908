package com.evvovel.search.utils;

/**
 * A span of text positions, start included and end excluded, as setSpan takes them.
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
