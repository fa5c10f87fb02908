/*
 * Holds the body text view of an appointment review rating result row, found once by id at
 * construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentReviewRatingResultBody extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView body;

    public ViewHolderAppointmentReviewRatingResultBody(final View view) {
        super(view);
        mView = view;
        // The id must exist in the inflated layout, otherwise body is null.
        body = view.findViewById(R.id.row_account_appointment_review_rating_result_body_text);
    }
}
