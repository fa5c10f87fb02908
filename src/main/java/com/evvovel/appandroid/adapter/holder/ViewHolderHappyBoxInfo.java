/*
 * Holds an info row with two TextViews, text and info, each found by id once; mView is public
 * here, so code outside can reach the row root.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHappyBoxInfo extends RecyclerView.ViewHolder {

    public final View mView;

    public final TextView text;
    public final TextView info;

    public ViewHolderHappyBoxInfo(View itemView) {
        super(itemView);

        mView = itemView;
        text = itemView.findViewById(R.id.row_happy_box_info_underline);
        info = itemView.findViewById(R.id.row_happy_box_info_text);
    }
}
