// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: builds one overlay view for OverlayViewSupportActivity.
package it.matteocorradin.tsupportlibrary.component;

import android.content.Context;

import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;

public abstract class OverlayAbstractFactory {

    public abstract SituatedComponent getSituatedComponent(Context context, OverlayViewSupportActivity activity);

    /**
     * Identifies the overlay; the activity keeps one overlay per tag.
     */
    public abstract Integer getTag();
}
