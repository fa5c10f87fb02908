/*
 * Caches the seven day-cell labels of a week row, each found once by id, so that onBindViewHolder
 * can fill them without repeated lookups.
 */
package com.evvovel.appandroid.component.calendar.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderCalendarWeek extends RecyclerView.ViewHolder {

    public final View mView;
    /**
     * d1 to d7 match layout ids 1 to 7 and receive the Week's d1() to d7() dates in that order.
     */
    public final TextView d1;
    public final TextView d2;
    public final TextView d3;
    public final TextView d4;
    public final TextView d5;
    public final TextView d6;
    public final TextView d7;



    public ViewHolderCalendarWeek(View view) {
        super(view);
        mView = view;
        d1 = view.findViewById(R.id.component_calendar_week_1);
        d2 = view.findViewById(R.id.component_calendar_week_2);
        d3 = view.findViewById(R.id.component_calendar_week_3);
        d4 = view.findViewById(R.id.component_calendar_week_4);
        d5 = view.findViewById(R.id.component_calendar_week_5);
        d6 = view.findViewById(R.id.component_calendar_week_6);
        d7 = view.findViewById(R.id.component_calendar_week_7);
    }

}
