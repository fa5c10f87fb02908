/*
 * Creates holders for venue rows by inflating the venue row layout in the parent's context and
 * wrapping the view in a ViewHolderVenue.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderVenue;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class VenueFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The row is inflated unattached, taking only layout params from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_venue, parent, false);
        return new ViewHolderVenue(v);
    }
}
