/*
 * Holds a row showing points and total points in two TextViews found by id once; it shares those
 * ids with ViewHolderHappyBox and exposes the row root as public mView.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHappyBoxPoints extends RecyclerView.ViewHolder {

    public final View mView;

    public final TextView points;
    public final TextView totalPoints;

    public ViewHolderHappyBoxPoints(View itemView) {
        super(itemView);
        mView = itemView;

        points = itemView.findViewById(R.id.row_happy_box_points);
        totalPoints = itemView.findViewById(R.id.row_happy_box_total_points);
    }
}
