// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: an overlay view with its place in the overlay container.
package it.matteocorradin.tsupportlibrary.component;

import android.view.View;
import android.widget.RelativeLayout;

public class SituatedComponent {
    private final View view;
    private final RelativeLayout.LayoutParams layoutParams;

    public SituatedComponent(View view, RelativeLayout.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }

    public View getView() {
        return view;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
