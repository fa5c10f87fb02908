package com.evvovel.appandroid.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels with the display metrics of the given context.
 */
public class SizeUtils {

    public static float dipToPixels(Context context, double dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dipValue, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixelsInt(Context context, float dipValue) {
        return Math.round(dipToPixels(context, dipValue));
    }

    public static int spToPixels(float spValue, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics()));
    }
}
