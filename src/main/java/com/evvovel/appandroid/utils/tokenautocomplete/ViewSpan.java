/*
 * Draws an Android View inline in text as a replacement span. The view is measured and laid out
 * once, at most maxWidth wide. getSize then reports its width and line metrics, and draw paints it
 * at the span's position.
 */
package com.evvovel.appandroid.utils.tokenautocomplete;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

/**
 * A span that draws a view in place of text.
 */
public class ViewSpan extends ReplacementSpan {
    protected View view;
    private int maxWidth;
    /**
     * Set after the first measure and layout, so later content changes do not resize the view.
     */
    private boolean prepared;

    /**
     * Constructor using the specified view
     */
    public ViewSpan(View escapedView, int maxWidth) {
        this.maxWidth = maxWidth;
        view = escapedView;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void prepView() {
        if(!prepared) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            prepared = true;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        prepView();

        canvas.save();
        //Draw the view manually
        canvas.translate(x, top);
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        prepView();

        if(fm != null) {
            int height = view.getMeasuredHeight();
            int baseline = view.getBaseline();
            if(baseline == -1) {
                baseline = height;
            }

            // Lines the view's baseline up with the text baseline. A view 40 tall with baseline 30
            // gives ascent -30 and descent 10, and a view without a baseline sits wholly above the
            // text baseline.
            fm.ascent = fm.top = -baseline;
            fm.descent = fm.bottom = height - baseline;
        }
        return view.getRight();
    }
}
