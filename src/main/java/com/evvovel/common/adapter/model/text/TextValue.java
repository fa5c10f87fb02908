/*
 * Immutable holder of the text and style settings that an AdapterDataText row carries. The
 * constructor sets each field once, and the getters only return them.
 */
package com.evvovel.common.adapter.model.text;

import android.graphics.Typeface;
import android.view.View;

/**
 * Text and style of an AdapterDataText row. gravity is a Gravity value, the paddings are pixels,
 * and textSize is in textSizeUnit (a TypedValue unit, e.g. COMPLEX_UNIT_SP). A null
 * onClickListener leaves the row without a click action.
 */
public class TextValue {

    private final String text;
    private final Typeface typeface;
    private final int gravity;
    private final int color;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private final int paddingBottom;
    private final View.OnClickListener onClickListener;
    private final boolean underline;
    /**
     * Read together with textSizeUnit: textSize 14 with COMPLEX_UNIT_SP means 14 sp, while the
     * same 14 with COMPLEX_UNIT_PX means 14 pixels.
     */
    private final int textSize;
    private final int textSizeUnit;

    /**
     * Eight of the twelve parameters are ints, so the compiler cannot catch a swap. The paddings
     * come in left, right, top, bottom order, unlike View.setPadding's left, top, right, bottom,
     * and textSize comes before textSizeUnit.
     */
    public TextValue(String text, Typeface typeface, int gravity, int color, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, View.OnClickListener onClickListener, boolean underline, int textSize, int textSizeUnit) {
        this.text = text;
        this.typeface = typeface;
        this.gravity = gravity;
        this.color = color;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.onClickListener = onClickListener;
        this.underline = underline;
        this.textSize = textSize;
        this.textSizeUnit = textSizeUnit;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getGravity() {
        return gravity;
    }

    public int getColor() {
        return color;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isUnderline() {
        return underline;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextSizeUnit() {
        return textSizeUnit;
    }
}
