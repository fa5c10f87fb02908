/*
 * Exposes a ReviewComponent found inside an appointment row, so the adapter can configure the
 * review widget on bind.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.booking.component.review.ReviewComponent;

public class ViewHolderAppointmentReview extends RecyclerView.ViewHolder {
    private final View mView;
    public final ReviewComponent review;

    public ViewHolderAppointmentReview(final View view) {
        super(view);
        mView = view;
        // findViewById is generic, so the result is typed as ReviewComponent without an explicit
        // cast.
        review = view.findViewById(R.id.row_account_appointment_review);
    }
}
