/*
 * LinearLayout that only inflates a fixed calendar header layout into itself, with no state or
 * behavior of its own. All three constructors run the same inflation, so the header appears
 * whether the view is created from XML or in code.
 */
package com.evvovel.appandroid.component.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;

public class TopCalendarHeaderComponent extends LinearLayout {
    public TopCalendarHeaderComponent(Context context) {
        super(context);
        initControl(context);
    }

    public TopCalendarHeaderComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public TopCalendarHeaderComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout.
        inflater.inflate(R.layout.component_calendar_top_header, this);
    }
}
