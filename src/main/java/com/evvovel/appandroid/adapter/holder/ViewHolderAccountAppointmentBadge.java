package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Badge telling how many days are left before an appointment.
 */
public class ViewHolderAccountAppointmentBadge extends RecyclerView.ViewHolder {
    public final TextView badge;

    public ViewHolderAccountAppointmentBadge(View view) {
        super(view);
        badge = view.findViewById(R.id.row_account_appointment_badge_badge);
    }
}
