/*
 * Holds the title and price text views of an appointment treatment row, found by id when the
 * holder is created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentTreatment extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;
    public final TextView price;

    public ViewHolderAppointmentTreatment(final View view) {
        super(view);
        mView = view;
        title = view.findViewById(R.id.fragment_account_appointment_treatment_title);
        // price is looked up separately from title and is null if its id is missing.
        price = view.findViewById(R.id.fragment_account_appointment_treatment_price);
    }
}
