/*
 * Holds one entry row of a points list: a points value with a RelativeLayout background, a data
 * field, a title and detail text, all found by id once. mView is public, so callers can reach the
 * whole row.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHappyBoxItem extends RecyclerView.ViewHolder {

    public final View mView;

    public final TextView points;
    public final RelativeLayout background;
    public final TextView data;
    public final TextView title;
    public final TextView detail;

    public ViewHolderHappyBoxItem(View itemView) {
        super(itemView);
        mView = itemView;

        // Lookups run in a different order from the field declarations; order does not matter
        // because each is an independent findViewById on the same row.
        points = itemView.findViewById(R.id.row_happy_box_item_points);
        data = itemView.findViewById(R.id.row_happy_box_item_data);
        title = itemView.findViewById(R.id.row_happy_box_item_title);
        detail = itemView.findViewById(R.id.row_happy_box_item_detail);
        background = itemView.findViewById(R.id.row_happy_box_item_points_background);
    }
}
