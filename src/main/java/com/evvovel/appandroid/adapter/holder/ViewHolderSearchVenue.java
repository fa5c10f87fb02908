/*
 * Caches the child views of one venue search-result row so a RecyclerView adapter can bind data
 * without repeated lookups; each view is found by id once in the constructor, and findViewById
 * yields null for any id missing from the inflated layout.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderSearchVenue extends RecyclerView.ViewHolder
{
    private final View mView;

    public final SimpleDraweeView image;

    public final TextView title;

    public final TextView address;

    public final TextView distance;

    /**
     * The layout that wraps the distance text, kept as its own reference apart from that text.
     */
    public final LinearLayout distanceContainer;

    public ViewHolderSearchVenue(View view)
    {
        super(view);
        mView = view;

        image = view.findViewById(R.id.row_search_venue_image);
        title = view.findViewById(R.id.row_search_venue_title);
        address = view.findViewById(R.id.row_search_venue_address);
        distance = view.findViewById(R.id.row_search_venue_distance);
        distanceContainer = view.findViewById(R.id.row_search_venue_distance_container);
    }
}
