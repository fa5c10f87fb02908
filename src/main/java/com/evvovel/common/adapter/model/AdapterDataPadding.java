/*
 * Wraps a padding size as a list row value. Each public constructor passes to the private one,
 * which widens the size to a Double and keeps the horizontal flag beside the value.
 */
package com.evvovel.common.adapter.model;

import com.evvovel.common.adapter.CommonADET;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

/**
 * Empty row of the given size in dp: a height, or a width when horizontal.
 */
public class AdapterDataPadding extends AdapterDataGenericElementWithValue<Double> {

    private final boolean horizontal;

    /**
     * The int and double constructors default to vertical, so new AdapterDataPadding(16) holds
     * 16.0 with horizontal false.
     */
    public AdapterDataPadding(int padding) {
        this((double) padding, false);
    }

    public AdapterDataPadding(double padding) {
        this(padding, false);
    }

    public AdapterDataPadding(int padding, boolean horizontal) {
        this((double) padding, horizontal);
    }

    private AdapterDataPadding(double padding, boolean horizontal) {
        // The row type passed up is the result of AdapterDataElementClass.addADET for the PADDING
        // id, worked out on every construction.
        super(AdapterDataElementClass.addADET(CommonADET.PADDING.getAdet()), padding);
        this.horizontal = horizontal;
    }

    public boolean isHorizontal() {
        return horizontal;
    }
}
