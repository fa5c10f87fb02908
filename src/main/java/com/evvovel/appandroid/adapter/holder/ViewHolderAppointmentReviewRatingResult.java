/*
 * Pairs a StarRatingComponent with a text view from an appointment review rating result row, both
 * found by id once when the holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;

public class ViewHolderAppointmentReviewRatingResult extends RecyclerView.ViewHolder {
    private final View mView;
    public final StarRatingComponent rating;
    public final TextView text;

    public ViewHolderAppointmentReviewRatingResult(final View view) {
        super(view);
        mView = view;
        rating = view.findViewById(R.id.row_account_appointment_review_rating_result_rating);
        // Looked up independently of rating; either field can be null if its id is missing from
        // the layout.
        text = view.findViewById(R.id.row_account_appointment_review_rating_result_text);
    }
}
