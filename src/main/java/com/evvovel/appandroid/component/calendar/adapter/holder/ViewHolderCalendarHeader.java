/*
 * Holds a header row's view and its text label, found once when the holder is created so that
 * binding only sets the text.
 */
package com.evvovel.appandroid.component.calendar.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderCalendarHeader extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView text;



    public ViewHolderCalendarHeader(View view) {
        super(view);
        mView = view;
        text = view.findViewById(R.id.component_calendar_header_text);
    }

}
