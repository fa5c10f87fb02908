/*
 * Builds one instance lazily on the first getInstance call and resolves five colour ints into
 * public final fields. Callers then read them directly, as in
 * StaticCache.getInstance(context).uala_green.
 */
package com.evvovel.common.kb;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evvovel.common.R;

/**
 * Colours resolved once from the resources and kept for the life of the process.
 */
public class StaticCache {

    private static StaticCache instance;

    public final int uala_black;
    public final int uala_grey;
    public final int uala_green;
    public final int uala_light_grey;
    public final int white;

    private StaticCache(Context context) {
        uala_black = ContextCompat.getColor(context, R.color.uala_black);
        uala_grey = ContextCompat.getColor(context, R.color.uala_grey);
        uala_green = ContextCompat.getColor(context, R.color.uala_green);
        uala_light_grey = ContextCompat.getColor(context, R.color.uala_light_grey);
        white = ContextCompat.getColor(context, android.R.color.white);
    }

    public static StaticCache getInstance(Context context) {
        if (instance == null) {
            // Only this first call's context is used; later calls ignore theirs, so the colours
            // stay as first resolved for the process.
            instance = new StaticCache(context.getApplicationContext());
        }
        return instance;
    }
}
