/*
 * Builds the holder for one row kind by inflating row_venue_rating_bar and wrapping the view in a
 * ViewHolderVenueRatingBar that the adapter binds afterwards.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderVenueRatingBar;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class VenueRatingBarFactory extends AdapterDataViewHolderAbstractFactory
{

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Passing false keeps the row detached, so the parent only supplies layout parameters for
        // its root.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_venue_rating_bar, parent, false);
        return new ViewHolderVenueRatingBar(view);
    }

}
