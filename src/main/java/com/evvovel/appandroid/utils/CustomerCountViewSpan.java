/*
 * Replacement span that renders a View inline in text in place of the spanned characters. The view
 * is measured and laid out once, lazily, on the first getSize or draw call, with width at most
 * maxWidth and height unbounded. After that, prepared blocks any re-measure, so later content
 * changes do not resize it. getSize reports the view's width and reshapes the line's font metrics
 * to fit the view, and draw paints it at the span's position.
 */
package com.evvovel.appandroid.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

/**
 * Span that draws a view in place of its text
 */

public class CustomerCountViewSpan extends ReplacementSpan {

    protected View view;
    private int maxWidth;
    private boolean prepared;

    public CustomerCountViewSpan(View view, int maxWidth) {
        super();

        this.maxWidth = maxWidth;
        this.view = view;

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void prepView() {
        if (!prepared) {
            int widthMS = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            int heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            view.measure(widthMS, heightMS);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            prepared = true;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        prepView();

        canvas.save();
        canvas.translate(x, top + 8); // shift the view 8px down from the line top

        view.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        prepView();

        if (fm != null) {
            int h = view.getMeasuredHeight();
            int b = view.getBaseline();

            if (b == -1) {
                b = h;
            }

            // Aligns the view's baseline with the text baseline; for example, height 40 and
            // baseline 30 give ascent -30 and descent 10. With no baseline (-1), the whole view
            // sits above it.
            fm.ascent = fm.top = -b;
            fm.descent = fm.bottom = h - b;
        }

        // Because the view is laid out at (0,0), getRight equals its measured width, which becomes
        // the span's advance.
        return view.getRight();
    }
}
