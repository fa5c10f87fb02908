/*
 * Holds a venue row with a SimpleDraweeView image, text views for name, zona, location and review,
 * and a StarRatingComponent, each found by id once at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;

public class ViewHolderHistoryVenue extends RecyclerView.ViewHolder {

    private final View mView;

    public final SimpleDraweeView image;
    /**
     * Four TextView fields share one declaration; each is final and assigned exactly once in the
     * constructor, as Java requires for final fields.
     */
    public final TextView name, zona, location, review;
    public final StarRatingComponent rating;

    public ViewHolderHistoryVenue(View itemView) {
        super(itemView);

        mView = itemView;
        image = itemView.findViewById(R.id.row_history_venue_image);
        name = itemView.findViewById(R.id.row_history_venue_name);
        zona = itemView.findViewById(R.id.row_history_venue_zona);
        location = itemView.findViewById(R.id.row_history_venue_location);
        rating = itemView.findViewById(R.id.row_history_venue_rating);
        review = itemView.findViewById(R.id.row_history_venue_review);
    }
}
