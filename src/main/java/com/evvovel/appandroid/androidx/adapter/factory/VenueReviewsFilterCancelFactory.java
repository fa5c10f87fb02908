/*
 * Builds the holder for one row kind by inflating row_venue_reviews_filter_cancel and wrapping the
 * inflated view in a ViewHolderVenueReviewsFilterCancel for later binding.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderVenueReviewsFilterCancel;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class VenueReviewsFilterCancelFactory extends AdapterDataViewHolderAbstractFactory
{

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The row is inflated detached (false), so the parent only provides layout parameters for
        // the root view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_venue_reviews_filter_cancel, parent, false);
        return new ViewHolderVenueReviewsFilterCancel(view);
    }

}
