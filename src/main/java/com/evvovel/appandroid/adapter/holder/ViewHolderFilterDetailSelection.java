/*
 * Holds a filter-choice row with two TextViews for selected and not-selected text plus an icon,
 * each found by id once.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderFilterDetailSelection extends RecyclerView.ViewHolder {

    private final View mView;

    /**
     * Selected and not-selected text are two distinct views in the layout, not one view with two
     * styles.
     */
    public final TextView textSelected;
    public final TextView textNotSelected;
    public final ImageView icon;

    public ViewHolderFilterDetailSelection(View itemView) {
        super(itemView);
        mView = itemView;
        textSelected = itemView.findViewById(R.id.row_filter_detail_selection_selected_text);
        textNotSelected = itemView.findViewById(R.id.row_filter_detail_selection_not_selected_text);
        icon = itemView.findViewById(R.id.row_filter_detail_selection_icon);
    }

}
