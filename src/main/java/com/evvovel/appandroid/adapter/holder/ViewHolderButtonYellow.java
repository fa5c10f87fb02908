/*
 * Holds a RecyclerView row with a text label used as a button, a BounceCircles loading view and an
 * enclosing RelativeLayout, each found by id once at construction.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;

public class ViewHolderButtonYellow extends RecyclerView.ViewHolder {
    private final View mView;

    /**
     * The button is a TextView rather than a Button widget.
     */
    public final TextView button;
    public final BounceCircles loading;
    public final RelativeLayout container;

    public ViewHolderButtonYellow(View itemView) {
        super(itemView);
        mView = itemView;
        button = itemView.findViewById(R.id.row_button_yellow);
        loading = itemView.findViewById(R.id.row_button_yellow_loading);
        container = itemView.findViewById(R.id.row_button_yellow_container);
    }

}
