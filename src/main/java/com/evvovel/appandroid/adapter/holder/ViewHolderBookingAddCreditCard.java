/*
 * Exposes the text view used as the add credit card button of a booking row, found once by id.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingAddCreditCard extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView button;

    public ViewHolderBookingAddCreditCard(final View view) {
        super(view);
        mView = view;
        // button is null if the inflated layout lacks this id.
        button = view.findViewById(R.id.row_booking_add_credit_card);
    }
}
