/*
 * Holds a points summary row: two LinearLayout containers, storico and leftPoints, and text views
 * for the left-points message, total points and points, each found by id once at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHappyBox extends RecyclerView.ViewHolder {

    private final View mView;

    public final LinearLayout storico;
    public final LinearLayout leftPoints;
    public final TextView leftPointsText;
    public final TextView totalPoints;
    public final TextView points;

    public ViewHolderHappyBox(View itemView) {
        super(itemView);
        mView = itemView;
        storico = itemView.findViewById(R.id.row_happy_box_storico);
        leftPoints = itemView.findViewById(R.id.row_happy_box_left_points);
        leftPointsText = itemView.findViewById(R.id.row_happy_box_left_points_text);
        // The total-points and points ids are also looked up by ViewHolderHappyBoxPoints, so both
        // holders read views with the same ids.
        totalPoints = itemView.findViewById(R.id.row_happy_box_total_points);
        points = itemView.findViewById(R.id.row_happy_box_points);
    }
}
