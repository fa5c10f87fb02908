/*
 * Holds an appointment card row with venue and time text views and a SimpleDraweeView image, each
 * found by id once when the holder is created, so binding needs no further lookups.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderHomeAppointmentCardImage extends RecyclerView.ViewHolder {

    private final View mView;

    public final TextView venue;
    public final TextView time;
    public final SimpleDraweeView image;

    public ViewHolderHomeAppointmentCardImage(View itemView) {
        super(itemView);
        mView = itemView;
        venue = itemView.findViewById(R.id.row_home_appointment_card_image_venue);
        time = itemView.findViewById(R.id.row_home_appointment_card_image_time);
        image = itemView.findViewById(R.id.row_home_appointment_card_image_image);
    }
}
