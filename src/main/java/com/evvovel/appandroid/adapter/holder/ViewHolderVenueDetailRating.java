/*
 * Holds the views of a rating row, a review text, a rating text and a StarRatingComponent, all
 * looked up by id once in the constructor.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;

public class ViewHolderVenueDetailRating extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView review;
    public final TextView rating;
    public final StarRatingComponent ratingComponent;

    public ViewHolderVenueDetailRating(View view)
    {
        super(view);

        mView = view;

        review = view.findViewById(R.id.row_venue_detail_rating_review);
        rating = view.findViewById(R.id.row_venue_detail_rating_text);
        // The star component uses the bare row id, while the two text views carry suffixed ids.
        ratingComponent = view.findViewById(R.id.row_venue_detail_rating);

    }
}
