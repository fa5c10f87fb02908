/*
 * Holds the text and price views of a booking recap treatment row, found by id at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingRecapTreatment extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView text;
    public final TextView price;

    public ViewHolderBookingRecapTreatment(final View view) {
        super(view);
        mView = view;
        text = view.findViewById(R.id.row_booking_recap_treatment_text);
        // price is null if the inflated layout lacks this id.
        price = view.findViewById(R.id.row_booking_recap_treatment_price);
    }
}
