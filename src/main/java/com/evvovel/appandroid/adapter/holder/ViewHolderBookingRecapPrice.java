/*
 * Holds the title, the text and a paid marker view of a booking recap price row, all found by id
 * when the holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingRecapPrice extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;
    public final TextView text;
    /**
     * paid is a plain View, so only generic properties such as visibility can be set through it.
     */
    public final View paid;

    public ViewHolderBookingRecapPrice(final View view) {
        super(view);
        mView = view;
        title = view.findViewById(R.id.row_booking_recap_price_title);
        text = view.findViewById(R.id.row_booking_recap_price_text);
        paid = view.findViewById(R.id.row_booking_recap_price_paid);
    }
}
