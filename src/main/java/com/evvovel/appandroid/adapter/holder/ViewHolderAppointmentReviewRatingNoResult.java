/*
 * Holds the one text view of the appointment review rating no-result row, found by id once at
 * construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentReviewRatingNoResult extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView text;

    public ViewHolderAppointmentReviewRatingNoResult(final View view) {
        super(view);
        mView = view;
        // text is null if the inflated layout lacks this id.
        text = view.findViewById(R.id.row_account_appointment_review_rating_no_result_text);
    }
}
