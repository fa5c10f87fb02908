/*
 * Exposes the FontTextView used as the modify button of an appointment review title row, found by
 * id at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

import de.morrox.fontinator.FontTextView;

public class ViewHolderAppointmentReviewTitleModify extends RecyclerView.ViewHolder {
    private final View mView;
    /**
     * Declared as the fontinator FontTextView rather than TextView, so the view under this id must
     * be of that class.
     */
    public final FontTextView button;

    public ViewHolderAppointmentReviewTitleModify(final View view) {
        super(view);
        mView = view;
        button = view.findViewById(R.id.row_account_appointment_review_title_modify_button);
    }
}
