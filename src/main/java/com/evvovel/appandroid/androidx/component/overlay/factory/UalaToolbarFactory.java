/*
 * Builds a toolbar overlay component for an overlay host activity, wrapped with its layout params
 * in a SituatedComponent. The two-argument getter makes full-width, wrap-content params pinned to
 * the parent's bottom and passes them to the three-argument getter. That getter sends clicks on
 * the toolbar to the activity's overlay handler and makes the activity the toolbar's delegate when
 * it implements that interface. getTag reports the tabbar ordinal.
 */
package com.evvovel.appandroid.androidx.component.overlay.factory;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.androidx.component.overlay.support.OverlayEnum;
import com.evvovel.appandroid.component.UalaToolbarComponent;

import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;
import it.matteocorradin.tsupportlibrary.component.SituatedComponent;

public class UalaToolbarFactory extends OverlayAbstractFactory {

    public SituatedComponent getSituatedComponent(final Context context, final OverlayViewSupportActivity activity, final RelativeLayout.LayoutParams params) {
        final UalaToolbarComponent ualaToolbarComponent = new UalaToolbarComponent(context,null);

        SituatedComponent situatedComponent = new SituatedComponent(ualaToolbarComponent, params);
        // The click hands over the wrapping SituatedComponent rather than the view, so the handler
        // gets the same object this method returns.
        ualaToolbarComponent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.overlayHandler().clickAction(situatedComponent);
            }
        });
        if (activity instanceof UalaToolbarComponent.UalaToolbarComponentDelegate) {
            ualaToolbarComponent.setDelegate((UalaToolbarComponent.UalaToolbarComponentDelegate) activity);
        }

        return situatedComponent;
    }

    @Override
    public SituatedComponent getSituatedComponent(Context context, OverlayViewSupportActivity activity) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        return getSituatedComponent(context, activity, params);
    }

    @Override
    public Integer getTag() {
        // The tag is the enum ordinal, so reordering OverlayEnum changes it.
        return OverlayEnum.tabbar.ordinal();
    }
}
