/*
 * Pairs a StarRatingComponent with a review text view for a venue rating row in an appointment,
 * both bound by id at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;

public class ViewHolderAppointmentVenueRating extends RecyclerView.ViewHolder {
    private final View mView;
    public final StarRatingComponent rating;
    public final TextView review;

    public ViewHolderAppointmentVenueRating(final View view) {
        super(view);
        mView = view;
        rating = view.findViewById(R.id.row_account_appointment_venue_review_rating);
        // review is a plain TextView, separate from the rating component, so it only carries text.
        review = view.findViewById(R.id.row_account_appointment_venue_review_review);
    }
}
