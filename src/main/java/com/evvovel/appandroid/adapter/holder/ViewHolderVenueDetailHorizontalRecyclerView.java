/*
 * Extends ViewHolderHorizontalRecyclerView, passing this layout's list id to its constructor, and
 * adds a title text view found in the same row.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;

public class ViewHolderVenueDetailHorizontalRecyclerView extends ViewHolderHorizontalRecyclerView
{
    public final TextView title;

    public ViewHolderVenueDetailHorizontalRecyclerView(View view)
    {
        super(R.id.row_venue_detail_horizontal_recyclerview, view);

        title = view.findViewById(R.id.row_venue_detail_horizontal_view_title);
    }
}
