/*
 * Holds the one text view of the reviews filter cancel row, found by id once in the constructor.
 * The holder registers no listener, so clicks must be wired by whoever binds it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderVenueReviewsFilterCancel extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView button;

    public ViewHolderVenueReviewsFilterCancel(View mView) {
        super(mView);
        this.mView = mView;
        this.button = mView.findViewById(R.id.row_venue_reviews_filter_cancel);
    }
}
