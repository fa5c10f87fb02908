/*
 * Holds the single text view of a venue rating filter row. It is resolved once by id when the
 * holder is created and left for the adapter to fill.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderVenueRatingFilter extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView text;

    public ViewHolderVenueRatingFilter(View mView) {
        super(mView);
        this.mView = mView;
        this.text = mView.findViewById(R.id.row_venue_rating_filter_text);
    }
}
