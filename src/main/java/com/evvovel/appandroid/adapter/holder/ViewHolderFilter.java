/*
 * Holds a filter row made of a text label and a RelativeLayout field named button, both found by
 * id once when the holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderFilter extends RecyclerView.ViewHolder {

    private final View mView;

    public final TextView text;
    public final RelativeLayout button;

    public ViewHolderFilter(View itemView) {
        super(itemView);
        mView = itemView;
        text = itemView.findViewById(R.id.row_filter_text);
        button = itemView.findViewById(R.id.row_filter_button);
    }

}
