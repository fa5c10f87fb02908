/*
 * Holds the title text view of a little-title row in the booking recap, found by id at
 * construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingRecapLittleTitle extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;

    public ViewHolderBookingRecapLittleTitle(final View view) {
        super(view);
        mView = view;
        // The inflated layout must contain this id, or title is null.
        title = view.findViewById(R.id.row_booking_recap_little_title);
    }
}
