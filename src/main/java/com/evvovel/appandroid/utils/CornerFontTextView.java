/*
 * Text view that paints a filled rounded background and a rounded border behind its text on every
 * draw. The colors come from StaticCache at construction, and the border width and corner radius
 * are converted from dips to pixels then. Both sizes are public fields that are read again on each
 * onDraw. onDraw reuses preallocated Rect, RectF and Paint objects, paints the fill and then the
 * stroke, and finally lets the superclass draw the text on top.
 */
package com.evvovel.appandroid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn on a yellow rounded background with a black border
 * Uses StaticCache.uala_yellow
 */

public class CornerFontTextView extends AppCompatTextView {

    private final int uala_black;
    private final int uala_yellow;
    public int mBorderWidth;
    public int mBorderRadius;
    RectF mRectF = new RectF();
    Rect mRec = new Rect();
    Paint mPaint = new Paint();

    public CornerFontTextView(Context context) {
        super(context);
        /**
         * Uala_Black_Color
         */
        uala_black = StaticCache.getInstance(context).uala_black;
        /**
         * Uala_Yellow_Color
         */
        uala_yellow = StaticCache.getInstance(context).uala_yellow;

        mBorderWidth = SizeUtils.dipToPixelsInt(context, 0.5f);
        mBorderRadius = SizeUtils.dipToPixelsInt(context, 10f);
    }

    public CornerFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /**
         * Uala_Black_Color
         */
        uala_black = StaticCache.getInstance(context).uala_black;
        /**
         * Uala_Yellow_Color
         */
        uala_yellow = StaticCache.getInstance(context).uala_yellow;

        mBorderWidth = SizeUtils.dipToPixelsInt(context, 0.5f);
        mBorderRadius = SizeUtils.dipToPixelsInt(context, 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas clip bounds, not the view size, define the area that is filled and outlined.
        canvas.getClipBounds(mRec);

        // draw yellow background
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(uala_yellow);
        // A radius of zero or less falls back to square corners, for both the fill and the border.
        if (mBorderRadius > 0) {
            mRectF.set(mRec);
            canvas.drawRoundRect(mRectF, mBorderRadius, mBorderRadius, mPaint);
        } else {
            canvas.drawRect(mRec, mPaint);
        }

        // draw stroke
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(uala_black);
        mPaint.setAntiAlias(true);
        if (mBorderRadius > 0) {
            mRectF.set(mRec);
            // Insets the outline by the border width on each side; for example, a 2 px border on a
            // 100x40 clip strokes the rect from (2,2) to (98,38), and the stroke straddles that
            // path.
            mRectF.left += mBorderWidth;
            mRectF.right -= mBorderWidth;
            mRectF.top += mBorderWidth;
            mRectF.bottom -= mBorderWidth;
            canvas.drawRoundRect(mRectF, mBorderRadius, mBorderRadius, mPaint);
            // Undoes the inset, although mRectF is reset from mRec before each use anyway.
            mRectF.left -= mBorderWidth;
            mRectF.right += mBorderWidth;
            mRectF.top -= mBorderWidth;
            mRectF.bottom += mBorderWidth;
        } else {
            canvas.drawRect(mRec, mPaint);
        }
        // Runs last so the text is drawn over the background and border.
        super.onDraw(canvas);
    }
}
