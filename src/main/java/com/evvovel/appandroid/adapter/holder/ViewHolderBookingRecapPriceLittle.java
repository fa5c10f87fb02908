/*
 * Holds the title and text views of the little booking recap price row, found once by id.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingRecapPriceLittle extends RecyclerView.ViewHolder {
    private final View mView;
    public final TextView title;
    public final TextView text;

    public ViewHolderBookingRecapPriceLittle(final View view) {
        super(view);
        mView = view;
        title = view.findViewById(R.id.row_booking_recap_price_little_title);
        // text is looked up independently of title and is null if its id is missing.
        text = view.findViewById(R.id.row_booking_recap_price_little_text);
    }
}
