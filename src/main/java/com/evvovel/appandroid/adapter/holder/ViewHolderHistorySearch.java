/*
 * Holds one past-search row: a keyword container, a date with its container, a location, and a
 * time container with from and to times, each found by id once when the holder is created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHistorySearch extends RecyclerView.ViewHolder {

    private final View mView;

    public final LinearLayout keyword_container;
    public final TextView date;
    public final LinearLayout dateContainer;
    public final TextView location;
    /**
     * timeContainer is typed as a plain View, so only View methods such as visibility apply to it
     * without a cast.
     */
    public final View timeContainer;
    public final TextView fromTime;
    public final TextView toTime;

    public ViewHolderHistorySearch(View itemView) {
        super(itemView);

        mView = itemView;
        keyword_container = itemView.findViewById(R.id.row_history_search_keyword_container);
        date = itemView.findViewById(R.id.row_history_search_date);
        dateContainer = itemView.findViewById(R.id.row_history_search_date_container);
        location = itemView.findViewById(R.id.row_history_search_location);
        timeContainer = itemView.findViewById(R.id.row_history_search_time_container);
        fromTime = itemView.findViewById(R.id.row_history_search_time_from);
        toTime = itemView.findViewById(R.id.row_history_search_time_to);
    }
}
