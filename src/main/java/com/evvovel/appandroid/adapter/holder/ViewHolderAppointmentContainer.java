/*
 * Finds the row's nested RecyclerView once, when the holder is created, so binding can give it an
 * adapter without searching the view again.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Row holding a nested list of appointment rows.
 */
public class ViewHolderAppointmentContainer extends RecyclerView.ViewHolder {
    public final RecyclerView list;

    public ViewHolderAppointmentContainer(View view) {
        super(view);
        list = view.findViewById(R.id.row_account_appointment_container_list);
    }
}
