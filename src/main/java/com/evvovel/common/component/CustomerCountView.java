/*
 * Styles a text view as a pill badge entirely in code. Both constructors reach the two-argument
 * one. It builds a rounded GradientDrawable filled with StaticCache's green, then sets white
 * semibold 11 sp centred text and small paddings, all sized from the screen density.
 */
package com.evvovel.common.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

/**
 * Small badge with the minimum number of customers of a treatment: white text on a rounded
 * green background. The count is set with setText.
 */
public class CustomerCountView extends AppCompatTextView {

    public CustomerCountView(Context context) {
        this(context, null);
    }

    public CustomerCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are dp multiplied by density. At density 2.0 the corner radius is 16 px and
        // the paddings are 12 and 2 px; at 1.5 the int casts truncate them to 9 and 1 px.
        float density = getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(StaticCache.getInstance(context).uala_green);
        background.setCornerRadius(8 * density);
        setBackground(background);

        setTextColor(StaticCache.getInstance(context).white);
        setTypeface(FontKb.getInstance().SemiboldFont());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int horizontal = (int) (6 * density);
        int vertical = (int) (1 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }
}
