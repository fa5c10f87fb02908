// Stand-in for the unserved library ShadowView (loopeer): a FrameLayout that casts a shadow around
// its bounds, here through the framework's elevation shadow.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    private static final float SHADOW_DP = 4f;

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(SHADOW_DP * context.getResources().getDisplayMetrics().density);
    }
}
