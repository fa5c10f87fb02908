/*
 * Holds the card number, the card icon and the two selection icons of a booking credit card row,
 * all found by id when the holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingCreditCard extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView number;
    public final ImageView icon;
    /**
     * selected and notSelected are distinct ImageViews, so showing a state means setting each
     * view, not swapping one image.
     */
    public final ImageView selected;
    public final ImageView notSelected;

    public ViewHolderBookingCreditCard(final View view) {
        super(view);
        mView = view;
        number = view.findViewById(R.id.row_booking_credit_card_number);
        icon = view.findViewById(R.id.row_booking_credit_card_icon);
        selected = view.findViewById(R.id.row_booking_credit_card_selection_icon);
        notSelected = view.findViewById(R.id.row_booking_credit_card_election_icon_not);
    }
}
