/*
 * View animation that takes the view's size when it is built, then on each frame moves the layout
 * params linearly toward the target and asks for a new layout. Width changes only in the
 * four-argument form.
 */
package com.evvovel.appandroid.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height, or its width and height, from the current size to the target size.
 * An expanding view is made visible first.
 */
public class ExpandCollapseViewAnimation extends Animation {

    private final View view;
    private final int startWidth;
    private final int startHeight;
    private final int targetWidth;
    private final int targetHeight;
    private final boolean changeWidth;

    public ExpandCollapseViewAnimation(View view, int targetHeight, boolean expand) {
        // Passes the current width as the target; changeWidth is false, so the width is not
        // changed at all.
        this(view, view.getWidth(), targetHeight, expand, false);
    }

    public ExpandCollapseViewAnimation(View view, int targetWidth, int targetHeight, boolean expand) {
        this(view, targetWidth, targetHeight, expand, true);
    }

    private ExpandCollapseViewAnimation(View view, int targetWidth, int targetHeight, boolean expand, boolean changeWidth) {
        this.view = view;
        // The start size is taken now, not when the animation starts. A view that has not been
        // laid out yet reports 0, so it then grows from 0.
        this.startWidth = view.getWidth();
        this.startHeight = view.getHeight();
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.changeWidth = changeWidth;
        if (expand) {
            // Made visible first so the growth can be seen. Collapsing does not hide the view; it
            // stays visible at the target size.
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Example: start 0, target 200, interpolatedTime 0.25 gives 50. The cast truncates toward
        // zero.
        params.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        if (changeWidth) {
            params.width = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that the view's bounds change on every frame.
        return true;
    }
}
