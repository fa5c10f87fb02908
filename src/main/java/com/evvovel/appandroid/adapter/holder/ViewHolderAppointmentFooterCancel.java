/*
 * Looks up the footer's three action views once per holder. The recap and call ids match those of
 * the other appointment footers, so binding code can treat those views alike.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Footer of an upcoming appointment: recap, call the venue, cancel.
 */
public class ViewHolderAppointmentFooterCancel extends RecyclerView.ViewHolder {
    public final View recap;
    public final View call;
    public final View cancel;

    public ViewHolderAppointmentFooterCancel(View view) {
        super(view);
        recap = view.findViewById(R.id.row_account_appointment_footer_recap);
        call = view.findViewById(R.id.row_account_appointment_footer_call);
        cancel = view.findViewById(R.id.row_account_appointment_footer_cancel);
    }
}
