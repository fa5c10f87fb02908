/*
 * A BounceCircles variant that turns its loader image white. Each constructor calls the matching
 * parent constructor and then init, which applies a white colour filter.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

public class WhiteBounceCircles extends BounceCircles {

    public WhiteBounceCircles(Context context) {
        super(context);
        init();
    }

    public WhiteBounceCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiteBounceCircles(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super so it acts on the inherited newLoaderImage. SRC_ATOP keeps the image's
     * alpha, so only its visible pixels turn white.
     */
    private void init() {
        newLoaderImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
}
