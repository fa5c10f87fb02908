/*
 * Holds the title and price text views of an appointment title-and-price row, each found once by
 * id at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentTitlePrice extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;
    public final TextView price;

    public ViewHolderAppointmentTitlePrice(final View view) {
        super(view);
        mView = view;
        title = view.findViewById(R.id.fragment_account_appointment_title_price_title);
        // Each field is set independently; either ends up null if its id is absent.
        price = view.findViewById(R.id.fragment_account_appointment_title_price_price);
    }
}
