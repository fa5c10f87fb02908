/*
 * Caches the price text and the paid container of an appointment price row, found by id once at
 * construction so binding needs no further lookups.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentPrice extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView price;
    public final LinearLayout paid;

    public ViewHolderAppointmentPrice(final View view) {
        super(view);
        mView = view;
        price = view.findViewById(R.id.row_account_appointment_price);
        // findViewById returns null when the inflated layout has no view with this id.
        paid = view.findViewById(R.id.row_account_appointment_price_paid);
    }
}
