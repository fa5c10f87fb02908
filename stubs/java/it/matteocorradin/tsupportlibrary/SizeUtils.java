// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: dp and sp to pixel conversions.
package it.matteocorradin.tsupportlibrary;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {

    public static float dipToPixels(Context context, double dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixelsInt(Context context, float dip) {
        return Math.round(dipToPixels(context, dip));
    }

    public static int spToPixels(float sp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
