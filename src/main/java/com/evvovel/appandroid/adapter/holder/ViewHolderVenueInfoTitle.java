/*
 * Holds the one title view of a venue info title row. The lookup runs only when the holder is
 * created, and the adapter then writes straight into title.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderVenueInfoTitle extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView title;

    public ViewHolderVenueInfoTitle(View mView) {
        super(mView);
        this.mView = mView;
        this.title = mView.findViewById(R.id.row_venue_info_title);
    };
}
