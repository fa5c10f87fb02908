/*
 * Exposes the ReviewRatingComponent of an appointment rating row, looked up once when the holder
 * is created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.auth.component.review.ReviewRatingComponent;

public class ViewHolderAppointmentReviewRating extends RecyclerView.ViewHolder {
    private final View mView;
    public final ReviewRatingComponent rating;

    public ViewHolderAppointmentReviewRating(final View view) {
        super(view);
        mView = view;
        // Typed through findViewById's generic return; a view of another class under this id fails
        // with ClassCastException at this assignment.
        rating = view.findViewById(R.id.row_account_appointment_review_rating);
    }
}
