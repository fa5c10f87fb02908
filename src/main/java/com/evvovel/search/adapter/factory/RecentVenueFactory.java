/*
 * Creates holders for recently viewed venue rows by inflating their layout in the parent's context
 * and wrapping the view in a ViewHolderRecentVenue.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderRecentVenue;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class RecentVenueFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The false flag keeps the inflated row out of the parent; the parent is used for layout
        // params only.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_recent_venue, parent, false);
        return new ViewHolderRecentVenue(v);
    }
}
