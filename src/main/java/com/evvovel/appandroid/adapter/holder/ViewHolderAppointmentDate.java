package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Appointment day with start and end time. The small layout uses the same ids.
 */
public class ViewHolderAppointmentDate extends RecyclerView.ViewHolder {
    public final TextView date;
    public final TextView timeStart;
    public final TextView timeEnd;

    public ViewHolderAppointmentDate(View view) {
        super(view);
        date = view.findViewById(R.id.row_account_appointment_date_date);
        timeStart = view.findViewById(R.id.row_account_appointment_date_time_start);
        timeEnd = view.findViewById(R.id.row_account_appointment_date_time_end);
    }
}
