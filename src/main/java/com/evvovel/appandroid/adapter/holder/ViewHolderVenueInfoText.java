/*
 * Holds the single text view of a venue info text row. It is found once by id when the holder is
 * built, so binding a recycled row needs no further lookup.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderVenueInfoText extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView title;

    public ViewHolderVenueInfoText(View mView) {
        super(mView);
        this.mView = mView;
        this.title = mView.findViewById(R.id.row_venue_info_text);
    };
}
