package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;

/**
 * Smaller appointment date row with a paid marker.
 */
public class ViewHolderAppointmentDateSmall extends ViewHolderAppointmentDate {
    public final View paid;

    public ViewHolderAppointmentDateSmall(View view) {
        super(view);
        paid = view.findViewById(R.id.row_account_appointment_date_small_paid);
    }
}
