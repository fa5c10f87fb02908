/*
 * Finds the recap and share views once per holder. Both ids also appear in the rebook footer,
 * which adds a rebook view to them.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Footer of a past appointment: recap and share.
 */
public class ViewHolderAppointmentFooterNoActionPast extends RecyclerView.ViewHolder {
    public final View recap;
    public final View share;

    public ViewHolderAppointmentFooterNoActionPast(View view) {
        super(view);
        recap = view.findViewById(R.id.row_account_appointment_footer_recap);
        share = view.findViewById(R.id.row_account_appointment_footer_share);
    }
}
