/*
 * Shows a "+N" label as a TextView that ViewSpan draws in place of text, styled with the given
 * colour and pixel text size.
 */
package com.evvovel.appandroid.utils.tokenautocomplete;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Span that displays a "+count" label
 */
class CountSpan extends ViewSpan {
    String text;

    CountSpan(int count, Context context, int textColor, int textSize, int maxWidth) {
        super(new TextView(context), maxWidth);
        text = "";
        TextView v = (TextView) view;
        v.setTextColor(textColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setCount(count);
    }

    /**
     * Updates both the stored label and the view, so count 3 shows "+3".
     */
    void setCount(int count) {
        text = "+" + count;
        ((TextView) view).setText(text);
    }
}
