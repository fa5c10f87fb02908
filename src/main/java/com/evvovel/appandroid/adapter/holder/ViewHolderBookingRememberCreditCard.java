/*
 * Holds the selected and unselected icons of a booking remember-credit-card row, found once by id
 * so binding code can set each state.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingRememberCreditCard extends RecyclerView.ViewHolder {
    private final View mView;
    public final ImageView selected;
    public final ImageView notSelected;

    public ViewHolderBookingRememberCreditCard(final View view) {
        super(view);
        mView = view;
        selected = view.findViewById(R.id.row_booking_remember_credit_card_selection_icon);
        // The two icons are separate views and are looked up independently; either is null if its
        // id is absent.
        notSelected = view.findViewById(R.id.row_booking_remember_credit_card_selection_icon_not);
    }
}
