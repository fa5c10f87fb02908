/*
 * Holds the views of a search appointment card: the venue text, an image shown through a Fresco
 * SimpleDraweeView, and a LinearLayout for keywords. Each is looked up once from the row view when
 * the holder is created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderSearchAppointmentCardImage extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView venue;
    public final SimpleDraweeView image;
    public final LinearLayout keyword_container;

    public ViewHolderSearchAppointmentCardImage(View view) {
        super(view);
        mView = view;
        venue = mView.findViewById(R.id.row_search_appointment_card_image_venue);
        image = mView.findViewById(R.id.row_search_appointment_card_image_image);
        keyword_container = mView.findViewById(R.id.row_search_appointment_keyword_container);
    }
}
