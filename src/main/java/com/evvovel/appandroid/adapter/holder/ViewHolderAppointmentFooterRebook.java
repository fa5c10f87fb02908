package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Footer of a past appointment that can be booked again: rebook, recap and share.
 */
public class ViewHolderAppointmentFooterRebook extends RecyclerView.ViewHolder {
    public final View rebook;
    public final View recap;
    public final View share;

    public ViewHolderAppointmentFooterRebook(View view) {
        super(view);
        rebook = view.findViewById(R.id.row_account_appointment_footer_rebook);
        recap = view.findViewById(R.id.row_account_appointment_footer_recap);
        share = view.findViewById(R.id.row_account_appointment_footer_share);
    }
}
