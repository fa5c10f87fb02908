// Stand-in for the unserved library Fontinator: a Button whose typeface comes from the asset file
// named by its "flFont" attribute, if the layout gives one.
package de.morrox.fontinator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String font = attrs != null ? attrs.getAttributeValue(FontTextView.APP_NAMESPACE, "flFont") : null;
        if (font != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
    }
}
