// Stand-in for the unserved library Fontinator: a TextView whose typeface comes from the asset
// file named by its "flFont" attribute, if the layout gives one.
package de.morrox.fontinator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String font = attrs != null ? attrs.getAttributeValue(APP_NAMESPACE, "flFont") : null;
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
