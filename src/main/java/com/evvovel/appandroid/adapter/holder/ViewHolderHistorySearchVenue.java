/*
 * Holds a past-search row for a venue: a keyword container, a SimpleDraweeView image, a date with
 * its prefix, the venue name, and a time container with from and to times, each found by id once.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderHistorySearchVenue extends RecyclerView.ViewHolder {

    private final View mView;

    public final LinearLayout keyword_container;
    public final SimpleDraweeView image;
    public final TextView date;
    public final TextView datePrefix;
    public final TextView name;
    public final View timeContainer;
    public final TextView fromTime;
    public final TextView toTime;

    public ViewHolderHistorySearchVenue(View itemView) {
        super(itemView);

        mView = itemView;
        keyword_container = itemView.findViewById(R.id.row_history_search_venue_keyword_container);
        image = itemView.findViewById(R.id.row_history_search_venue_image);
        date = itemView.findViewById(R.id.row_history_search_venue_date);
        datePrefix = itemView.findViewById(R.id.row_history_search_venue_date_prefix);
        name = itemView.findViewById(R.id.row_history_search_venue_name);
        // These time ids carry no venue part and match the ones in ViewHolderHistorySearch; the
        // lookups return null unless this row layout also defines views with these ids.
        timeContainer = itemView.findViewById(R.id.row_history_search_time_container);
        fromTime = itemView.findViewById(R.id.row_history_search_time_from);
        toTime = itemView.findViewById(R.id.row_history_search_time_to);
    }
}
