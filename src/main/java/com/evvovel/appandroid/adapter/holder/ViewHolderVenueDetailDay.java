/*
 * Holds the day and time text views of one row, both found by id once in the constructor and
 * reused whenever the adapter rebinds.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderVenueDetailDay extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView day;

    public final TextView time;

    public ViewHolderVenueDetailDay(View view)
    {
        super(view);
        mView = view;

        day = view.findViewById(R.id.row_venue_detail_day_day);
        time = view.findViewById(R.id.row_venue_detail_day_time);
    }
}
