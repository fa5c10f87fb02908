/*
 * Describes a padding element whose Double value is the amount, alongside scaled, background and
 * horizontal settings. Every constructor except the keyed one chains into the
 * Double-and-horizontal constructor.
 */
package com.evvovel.appandroid.androidx.adapter.model;

public class AdapterDataPadding extends AdapterDataGenericElementWithValue<Double> {

    private static String mKey = "PADDING";

    private boolean scaled = true;
    private int background = android.R.color.transparent;
    private boolean horizontal;

    public AdapterDataPadding(Double padding, boolean horizontal) {
        super(AdapterDataElementType.PADDING.ordinal(), mKey, padding);
        this.horizontal = horizontal;
    }

    /**
     * This is the only constructor that takes a custom key instead of PADDING; like the others, it
     * leaves scaled true and the background transparent.
     */
    public AdapterDataPadding(Integer padding, String key) {
        super(AdapterDataElementType.PADDING.ordinal(), key, padding.doubleValue());
        this.horizontal = false;
    }

    public AdapterDataPadding(Integer padding, int background) {
        this(padding.doubleValue(), false);
        this.background = background;
    }

    /**
     * For example, new AdapterDataPadding(8) ends with value 8.0, key PADDING, horizontal false,
     * scaled true and a transparent background; a null Integer throws NullPointerException at
     * doubleValue.
     */
    public AdapterDataPadding(Integer padding) {
        this(padding.doubleValue(), false);
    }

    public AdapterDataPadding(Double padding) {
        this(padding, false);
    }

    public AdapterDataPadding(boolean scaled, Double padding) {
        this(padding);
        this.scaled = scaled;
    }

    public AdapterDataPadding(Integer padding, boolean horizontal) {
        this(padding.doubleValue(), horizontal);
    }

    public boolean isHorizontal() { return horizontal; }

    public boolean isScaled() {
        return scaled;
    }

    public int getBackground() {
        return background;
    }
}
