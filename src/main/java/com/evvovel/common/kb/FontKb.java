/*
 * A static instance built with a null context exists from class load, so getInstance never returns
 * null. init replaces it with one loaded through the application context, and any caller still
 * holding the earlier instance keeps its default fonts.
 */
package com.evvovel.common.kb;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts. init loads them once from assets/fonts; a font file that is missing gives
 * Typeface.DEFAULT, as do all fonts before init.
 */
public class FontKb {

    private static FontKb instance = new FontKb(null);

    private final Typeface light;
    private final Typeface regular;
    private final Typeface medium;
    private final Typeface semibold;
    private final Typeface bold;

    private FontKb(Context context) {
        light = load(context, "SFUIText-Light.ttf");
        regular = load(context, "SFUIText-Regular.ttf");
        medium = load(context, "SFUIText-Medium.ttf");
        semibold = load(context, "SFUIText-Semibold.ttf");
        bold = load(context, "SFUIText-Bold.ttf");
    }

    public static void init(Context context) {
        // Only the application context is passed on, so the static instance never keeps an
        // activity.
        instance = new FontKb(context.getApplicationContext());
    }

    public static FontKb getInstance() {
        return instance;
    }

    private static Typeface load(Context context, String name) {
        if (context == null) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public Typeface LightFont() {
        return light;
    }

    public Typeface RegularFont() {
        return regular;
    }

    public Typeface MediumFont() {
        return medium;
    }

    public Typeface SemiboldFont() {
        return semibold;
    }

    public Typeface BoldFont() {
        return bold;
    }
}
