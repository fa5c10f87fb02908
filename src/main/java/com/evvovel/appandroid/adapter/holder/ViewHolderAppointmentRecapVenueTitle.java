/*
 * Holds the title text view of a venue row in an appointment recap, found by id once when the
 * holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentRecapVenueTitle extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;

    public ViewHolderAppointmentRecapVenueTitle(final View view) {
        super(view);
        mView = view;
        // The view must come from a layout containing this id, otherwise title is null.
        title = view.findViewById(R.id.row_appointment_recap_venue_title);
    }
}
