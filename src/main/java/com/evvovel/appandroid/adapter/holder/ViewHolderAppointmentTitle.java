/*
 * Holds the title text view of an appointment title row, found once by id at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentTitle extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;

    public ViewHolderAppointmentTitle(final View view) {
        super(view);
        mView = view;
        // The inflated layout must contain a view with exactly this id, or title is null.
        title = view.findViewById(R.id.fragment_account_appointment_title_title);
    }
}
