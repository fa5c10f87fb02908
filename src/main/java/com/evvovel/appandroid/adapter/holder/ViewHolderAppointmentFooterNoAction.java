package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Footer of an appointment that only offers a call to the venue.
 */
public class ViewHolderAppointmentFooterNoAction extends RecyclerView.ViewHolder {
    public final View call;

    public ViewHolderAppointmentFooterNoAction(View view) {
        super(view);
        call = view.findViewById(R.id.row_account_appointment_footer_call);
    }
}
