/*
 * A single shared instance holds colour ints read from resources and five typefaces built from
 * system font family names. The context passed to the first getInstance call decides every value;
 * later calls ignore their context and return the same object. The fields are final and set only
 * in the constructor, so the values never change after creation, even if the resources would
 * resolve differently later.
 */
package com.evvovel.appandroid.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.evvovel.appandroid.R;

/**
 * Colours and typefaces resolved once, on the first call, and shared by the whole app.
 */
public class StaticCache {

    /**
     * Set by the first getInstance call and kept for the life of the process; the constructor does
     * not store its context, so the instance keeps no Activity alive.
     */
    private static StaticCache instance;

    public final int uala_black;
    public final int uala_grey;
    public final int uala_green;
    public final int uala_red;
    public final int uala_ice;
    public final int uala_yellow;
    public final int uala_orange;
    public final int uala_light_grey;
    public final int uala_map_overlay;
    public final int white;
    public final int white_loading_background;

    public final Typeface SFUILight;
    public final Typeface SFUIRegular;
    public final Typeface SFUIMedium;
    public final Typeface SFUISemibold;
    public final Typeface SFUIBold;

    /**
     * Colours come from the given context's resources through ContextCompat. Typefaces are built
     * from a family name plus a style, so SFUISemibold is the medium family made bold rather than
     * a separate weight.
     */
    private StaticCache(Context context) {
        uala_black = ContextCompat.getColor(context, R.color.uala_black);
        uala_grey = ContextCompat.getColor(context, R.color.uala_grey);
        uala_green = ContextCompat.getColor(context, R.color.uala_green);
        uala_red = ContextCompat.getColor(context, R.color.uala_red);
        uala_ice = ContextCompat.getColor(context, R.color.uala_ice);
        uala_yellow = ContextCompat.getColor(context, R.color.uala_yellow);
        uala_orange = ContextCompat.getColor(context, R.color.uala_orange);
        uala_light_grey = ContextCompat.getColor(context, R.color.uala_light_grey);
        uala_map_overlay = ContextCompat.getColor(context, R.color.uala_map_overlay);
        white = ContextCompat.getColor(context, R.color.white);
        white_loading_background = ContextCompat.getColor(context, R.color.white_loading_background);

        SFUILight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        SFUIRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        SFUIMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        SFUISemibold = Typeface.create("sans-serif-medium", Typeface.BOLD);
        SFUIBold = Typeface.create("sans-serif", Typeface.BOLD);
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances;
     * whichever context arrives first decides the values.
     */
    public static synchronized StaticCache getInstance(Context context) {
        if (instance == null) {
            instance = new StaticCache(context);
        }
        return instance;
    }
}
