// Stand-in for the unserved library CalendarView 1.x (kizitonwose): the calendar list. The code
// only holds it as a view of the search layout, so it is a plain RecyclerView here.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CalendarView extends RecyclerView {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
